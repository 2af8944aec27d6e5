/*
 * Holds one org unit record that is built from a department returned by an IMegaService client and
 * then kept in step with it. The department constructor copies the id, the trimmed name, the
 * parent id and the owner id, and marks the record changed. SyncMegaWCF fetches the department
 * again by USER_DATA1 and runs the sync helpers in turn. Each helper overwrites a field only when
 * the field is null or differs, logs the new value, and sets the shared change flag. A record can
 * be printed as one colon-separated line to a writer or to standard output, and GroupDao reads its
 * getters to insert it.
 */
package dao;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Date;

import meganet.megafon.IMegaService;

import org.apache.log4j.Logger;

import types.meganet.megafon.DepartmentWithEmployees;
import types.meganet.megafon.Employee;
import types.meganet.megafon.OrgDepartment;

public class Group {
	

	/**
	 * One logger for the class; the sync helpers write a debug line each time they replace a
	 * value.
	 */
	static Logger logger = Logger.getLogger(Group.class);
	
	private String DEFINITION_LANGUAGE;
	private Integer ORG_UNIT_ID;
	private String ORG_UNIT_NAME;
	private Integer PARENT_ORG_UNIT_ID;
	private String PARENT_ORG_UNIT_NAME;
	private Integer MANAGER_ID;
	private String MANAGER_USERNAME;
	private String MANAGER_LOGON_IDENTIFIER;
	private String ENABLED_FLAG;
	private String SOURCE_TYPE_CODE;
	private String PRIMARY_FLAG;
	/**
	 * Default creator name, so records built without a sync still carry one; SyncMegaWCF sets the
	 * same value again.
	 */
	private String CREATED_BY_USERNAME = "ppmadm";
	private Date CREATION_DATE;
 	private Integer GROUP_ID;
 	private Integer USER_DATA1;
 	private Integer VISIBLE_USER_DATA1;
 	private Integer USER_DATA2;
 	private Integer VISIBLE_USER_DATA2;
 	private Integer USER_DATA3;
 	private Integer VISIBLE_USER_DATA3;
 	
 	/**
 	 * Starts false and is raised by the department constructor and by any sync helper that
 	 * replaces a value; within this class only setChange can lower it again.
 	 */
 	private boolean change = false;
 	
 	/**
 	 * Fixes the language to "RUSSIAN" and puts the department id into both USER_DATA1 and its
 	 * visible copy, and the parent id into USER_DATA2. VISIBLE_USER_DATA2 is left unset until
 	 * SyncMegaWCF runs. The name is only trimmed here, while the sync path also strips quotes, so
 	 * a quoted name is replaced on the first sync.
 	 */
 	public Group(OrgDepartment departmentInfo, Integer id) {
 		
 		this.setDEFINITION_LANGUAGE("RUSSIAN");
 		this.setUSER_DATA1(departmentInfo.getID());
 		this.setORG_UNIT_NAME(departmentInfo.getDepartmentName().getValue().trim());
 		this.setVISIBLE_USER_DATA1(departmentInfo.getID());
 		this.setUSER_DATA2(departmentInfo.getParentId());
 		
 		// An owner with an id gives that id, and an owner without an id gives 0. With no owner
 		// MANAGER_ID stays null, and getMANAGER_ID then reports -1.
 		Employee employee = departmentInfo.getContentOwner().getValue();
 		if (employee != null) {
 			if (employee.getId()!=null){
 				this.setMANAGER_ID(employee.getId());
 			}
 			else {
 				this.setMANAGER_ID(0);
 			}
 		}
 		this.setChange(true);
 		this.setGROUP_ID(id);
	}
 	
 	/**
 	 * Only GROUP_ID is set; every other field stays null and the change flag stays false.
 	 */
 	public Group(Integer id) {
 		this.setGROUP_ID(id);
	}
 	
 	public Group() {
 	}
 	
	public void setDEFINITION_LANGUAGE(String dEFINITION_LANGUAGE) {
		DEFINITION_LANGUAGE = dEFINITION_LANGUAGE;
	}

	public String getDEFINITION_LANGUAGE() {
		return DEFINITION_LANGUAGE;
	}

	public void setORG_UNIT_ID(Integer oRG_UNIT_ID) {
		ORG_UNIT_ID = oRG_UNIT_ID;
	}

	public Integer getORG_UNIT_ID() {
		return ORG_UNIT_ID;
	}

	public void setORG_UNIT_NAME(String oRG_UNIT_NAME) {
		ORG_UNIT_NAME = oRG_UNIT_NAME;
	}

	public String getORG_UNIT_NAME() {
		return ORG_UNIT_NAME;
	}

	public void setPARENT_ORG_UNIT_ID(Integer pARENT_ORG_UNIT_ID) {
		PARENT_ORG_UNIT_ID = pARENT_ORG_UNIT_ID;
	}

	public Integer getPARENT_ORG_UNIT_ID() {
		return PARENT_ORG_UNIT_ID;
	}

	public void setMANAGER_ID(Integer mANAGER_ID) {
		MANAGER_ID = mANAGER_ID;
	}

	/**
	 * Maps null to -1, so writeToFile and output print -1 instead of "null" for a unit with no
	 * manager.
	 */
	public Integer getMANAGER_ID() {
		if (MANAGER_ID!=null) 
			return MANAGER_ID;
		else
			return -1;
	}

	public void setENABLED_FLAG(String eNABLED_FLAG) {
		ENABLED_FLAG = eNABLED_FLAG;
	}

	public String getENABLED_FLAG() {
		return ENABLED_FLAG;
	}

	public void setSOURCE_TYPE_CODE(String sOURCE_TYPE_CODE) {
		SOURCE_TYPE_CODE = sOURCE_TYPE_CODE;
	}

	public String getSOURCE_TYPE_CODE() {
		return SOURCE_TYPE_CODE;
	}

	public void setPRIMARY_FLAG(String pRIMARY_FLAG) {
		PRIMARY_FLAG = pRIMARY_FLAG;
	}

	public String getPRIMARY_FLAG() {
		return PRIMARY_FLAG;
	}

	public void setMANAGER_USERNAME(String mANAGER_USERNAME) {
		MANAGER_USERNAME = mANAGER_USERNAME;
	}

	public String getMANAGER_USERNAME() {
		return MANAGER_USERNAME;
	}

	public void setMANAGER_LOGON_IDENTIFIER(String mANAGER_LOGON_IDENTIFIER) {
		MANAGER_LOGON_IDENTIFIER = mANAGER_LOGON_IDENTIFIER;
	}

	public String getMANAGER_LOGON_IDENTIFIER() {
		return MANAGER_LOGON_IDENTIFIER;
	}

	public void setPARENT_ORG_UNIT_NAME(String pARENT_ORG_UNIT_NAME) {
		PARENT_ORG_UNIT_NAME = pARENT_ORG_UNIT_NAME;
	}

	public String getPARENT_ORG_UNIT_NAME() {
		return PARENT_ORG_UNIT_NAME;
	}


	public void setChange(boolean c) {
		this.change = c;
	}

	public boolean getChange() {
		return change;
	}

	/**
	 * Looks the department up by getUSER_DATA1, so a record with no id asks for -1. A null answer
	 * leaves the record untouched. syncUSER_DATA2 must run before syncPARENT_ORG_UNIT_NAME because
	 * the parent lookup uses the refreshed USER_DATA2. The source, date, creator and visible
	 * copies are set on every successful lookup without touching the change flag.
	 */
	public void SyncMegaWCF(IMegaService client) {

		OrgDepartment orgUnit  = client.getDepartmentInfo(this.getUSER_DATA1(),false);
		
		if (orgUnit!=null) {
			this.syncUSER_DATA1(orgUnit);
			this.syncORG_UNIT_NAME(orgUnit);
			this.syncUSER_DATA2(orgUnit);
			this.syncPARENT_ORG_UNIT_NAME(client, this.getUSER_DATA2());
			this.syncMANAGER_ID(orgUnit);
			this.setSOURCE_TYPE_CODE("MegaWCF");
			// Converts the current millisecond time into a java.sql.Date, whose toString shows
			// only the yyyy-mm-dd date in the printed line.
			this.setCREATION_DATE(new Date(new java.util.Date().getTime()));
			this.setCREATED_BY_USERNAME("ppmadm");
			this.setVISIBLE_USER_DATA1(this.getUSER_DATA1());
			this.setVISIBLE_USER_DATA2(this.getUSER_DATA2());
		}
	}

	/**
	 * Compares with intValue rather than ==, because == on two Integer objects compares
	 * references. For example, a stored 15 against a service id of 17 stores 17, raises change and
	 * logs it. A stored 17 against 17 does nothing.
	 */
	private void syncUSER_DATA1(OrgDepartment orgUnit) {
		
		if (this.USER_DATA1 == null) { 
			this.USER_DATA1 = orgUnit.getID();
			if (!this.change) this.setChange(true);
			logger.debug("Sync Departament ID : "+USER_DATA1);
				
		}
		else
			if (this.USER_DATA1.intValue() != orgUnit.getID().intValue()) {
				this.USER_DATA1 = orgUnit.getID();
				if (!this.change) this.setChange(true);
				logger.debug("Sync Departament ID : "+USER_DATA1);
			}
	}


	/**
	 * Compares against the normalized service name. For example, a stored "Sales" against a
	 * service value of " 'Sales' " normalizes to "Sales", is equal, and leaves change as it was.
	 */
	private void syncORG_UNIT_NAME(OrgDepartment orgUnit) {
		String normal = normalizeORG_UNIT_NAME(orgUnit.getDepartmentName().getValue());
		if (this.ORG_UNIT_NAME == null) {
			this.ORG_UNIT_NAME = normal;
			if (!this.change) this.setChange(true);
			logger.debug("Sync Departament Name : "+ORG_UNIT_NAME);
				
		}
		else
			if (this.ORG_UNIT_NAME.compareTo(normal) != 0) {
				this.ORG_UNIT_NAME = normal;
				if (!this.change) this.setChange(true);
				logger.debug("Sync Departament Name : "+ORG_UNIT_NAME);
			}		
	}
	
	/**
	 * Applies the same null-or-differs rule as syncUSER_DATA1 to the parent id.
	 */
	private void syncUSER_DATA2(OrgDepartment orgUnit) {
		if (this.USER_DATA2 == null) { 
			this.USER_DATA2 = orgUnit.getParentId();
			if (!this.change) this.setChange(true);
			logger.debug("Sync Parent Departament ID : "+USER_DATA2);
				
		}
		else
			if (this.USER_DATA2.intValue() != orgUnit.getParentId().intValue()) {
				this.USER_DATA2 = orgUnit.getParentId();
				if (!this.change) this.setChange(true);
				logger.debug("Sync Parent Departament ID : "+USER_DATA2);
			}
	}

	/**
	 * Calls the service before checking the id. parentId must not be null, because intValue is
	 * called on it. An id of 0 skips the name silently, while a null answer for a non-zero id is
	 * only logged and keeps the old name.
	 */
	private void syncPARENT_ORG_UNIT_NAME(IMegaService client, Integer parentId) {

		String depName=null;
		DepartmentWithEmployees dwe = client.getDepartmentUsersInfo(parentId);		
		if (parentId.intValue()!=0)
			if (dwe!=null) {
				depName = dwe.getDepartment().getValue().getDepartmentName().getValue();
				String normal = normalizeORG_UNIT_NAME(depName);
				if (this.PARENT_ORG_UNIT_NAME == null) { 
					this.PARENT_ORG_UNIT_NAME = normal;
					if (!this.change) this.setChange(true);
					logger.debug("Sync Parent Departament NAME : "+PARENT_ORG_UNIT_NAME);
				}
				else
					if (this.PARENT_ORG_UNIT_NAME.compareTo(normal) != 0) {
						this.PARENT_ORG_UNIT_NAME = normal;
						if (!this.change) this.setChange(true);
						logger.debug("Sync Parent Departament NAME : "+PARENT_ORG_UNIT_NAME);
					}
			}
			else logger.debug("Not found Org Unit PArent name with id:"+parentId);
		
	}	
	

	/**
	 * When the owner is nil the stored MANAGER_ID is kept, not cleared.
	 */
	private void syncMANAGER_ID(OrgDepartment orgUnit) {
		if (!orgUnit.getContentOwner().isNil()) {
			Integer manager_id  = orgUnit.getContentOwner().getValue().getId();
			if (this.MANAGER_ID == null) { 
				this.MANAGER_ID = manager_id;
				if (!this.change) this.setChange(true);
				logger.debug("Sync MANAGER_ID : "+MANAGER_ID);
			}
			else
				if (this.MANAGER_ID.intValue() != manager_id.intValue()){
					this.MANAGER_ID = manager_id;
					if (!this.change) this.setChange(true);
					logger.debug("Sync MANAGER_ID : "+MANAGER_ID);
				}
		}
	}

	/**
	 * Applies the same rule to the owner's user name, compared as a string after an isNil check.
	 */
	private void syncMANAGER_USERNAME(OrgDepartment orgUnit) {
		if (!orgUnit.getContentOwner().isNil()) {
			String manager_name  = orgUnit.getContentOwner().getValue().getUserName().getValue();
			if (this.MANAGER_USERNAME == null) { 
				this.MANAGER_USERNAME = manager_name;
				if (!this.change) this.setChange(true);
				logger.debug("Sync MANAGER_USERNAME : "+MANAGER_USERNAME);
			}
			else
				if (this.MANAGER_USERNAME.compareTo(manager_name) != 0){
					this.MANAGER_USERNAME = manager_name;
					if (!this.change) this.setChange(true);
					logger.debug("Sync MANAGER_USERNAME : "+MANAGER_USERNAME);
				}
		}
	}

	/**
	 * Reads the owner's user name without the isNil check the other manager helpers make, so it
	 * needs an owner to be present.
	 */
	private void syncMANAGER_LOGON_IDENTIFIER(OrgDepartment orgUnit) {
		String manager_name  = orgUnit.getContentOwner().getValue().getUserName().getValue();
		if (this.MANAGER_LOGON_IDENTIFIER == null) { 
			this.MANAGER_LOGON_IDENTIFIER = manager_name;
			if (!this.change) this.setChange(true);
			logger.debug("Sync MANAGER_LOGON_IDENTIFIER : "+MANAGER_LOGON_IDENTIFIER);
		}
		else
			if (this.MANAGER_LOGON_IDENTIFIER.contains(manager_name)){
				this.MANAGER_LOGON_IDENTIFIER = manager_name;
				if (!this.change) this.setChange(true);
				logger.debug("Sync MANAGER_LOGON_IDENTIFIER : "+MANAGER_LOGON_IDENTIFIER);
			}
	}
	
	
	public void setCREATED_BY_USERNAME(String cREATED_BY_USERNAME) {
		CREATED_BY_USERNAME = cREATED_BY_USERNAME;
	}

	public String getCREATED_BY_USERNAME() {
		return CREATED_BY_USERNAME;
	}

	public void setCREATION_DATE(Date cREATION_DATE) {
		CREATION_DATE = cREATION_DATE;
	}

	public Date getCREATION_DATE() {
		return CREATION_DATE;
	}

	/**
	 * Writes 18 fields separated by colons and ends with a newline; USER_DATA3 and its visible
	 * copy are not written. Null fields appear as "null", except MANAGER_ID and USER_DATA1, which
	 * appear as -1.
	 */
	public void writeToFile(OutputStreamWriter writer) throws IOException {
		
		writer.write(this.getDEFINITION_LANGUAGE()+":");
		writer.write(this.getORG_UNIT_ID()+":");
		writer.write(this.getORG_UNIT_NAME()+":");
		writer.write(this.getPARENT_ORG_UNIT_ID()+":");
		writer.write(this.getPARENT_ORG_UNIT_NAME()+":");
		writer.write(this.getMANAGER_ID()+":");
		writer.write(this.getMANAGER_USERNAME()+":");
		writer.write(this.getMANAGER_LOGON_IDENTIFIER()+":");
		writer.write(this.getENABLED_FLAG()+":");
		writer.write(this.getSOURCE_TYPE_CODE()+":");
		writer.write(this.getPRIMARY_FLAG()+":");
		writer.write(this.getCREATED_BY_USERNAME()+":");
		writer.write(this.getCREATION_DATE()+":");
		writer.write(this.getGROUP_ID()+":");
		writer.write(this.getUSER_DATA1()+":");
		writer.write(this.getVISIBLE_USER_DATA1()+":");
		writer.write(this.getUSER_DATA2()+":");
		writer.write(this.getVISIBLE_USER_DATA2()+"\n");
		
	}

	/**
	 * Prints the same 18-field layout as writeToFile, to standard output.
	 */
	public void output() throws IOException {
		
		System.out.print(this.getDEFINITION_LANGUAGE()+":");
		System.out.print(this.getORG_UNIT_ID()+":");
		System.out.print(this.getORG_UNIT_NAME()+":");
		System.out.print(this.getPARENT_ORG_UNIT_ID()+":");
		System.out.print(this.getPARENT_ORG_UNIT_NAME()+":");
		System.out.print(this.getMANAGER_ID()+":");
		System.out.print(this.getMANAGER_USERNAME()+":");
		System.out.print(this.getMANAGER_LOGON_IDENTIFIER()+":");
		System.out.print(this.getENABLED_FLAG()+":");
		System.out.print(this.getSOURCE_TYPE_CODE()+":");
		System.out.print(this.getPRIMARY_FLAG()+":");
		System.out.print(this.getCREATED_BY_USERNAME()+":");
		System.out.print(this.getCREATION_DATE()+":");
		System.out.print(this.getGROUP_ID()+":");
		System.out.print(this.getUSER_DATA1()+":");
		System.out.print(this.getVISIBLE_USER_DATA1()+":");
		System.out.print(this.getUSER_DATA2()+":");
		System.out.print(this.getVISIBLE_USER_DATA2()+"\n");
	}


	public void setGROUP_ID(Integer gROUP_ID) {
		GROUP_ID = gROUP_ID;
	}

	public Integer getGROUP_ID() {
		return GROUP_ID;
	}

	public void setUSER_DATA1(Integer uSER_DATA1) {
		USER_DATA1 = uSER_DATA1;
	}

	/**
	 * Maps null to -1. GroupDao relies on this, because an id of -1 makes its name suffix method
	 * return null.
	 */
	public Integer getUSER_DATA1() {
		if (USER_DATA1!=null) return USER_DATA1;
		else
			return -1;
	}

	public void setVISIBLE_USER_DATA1(Integer vISIBLE_USER_DATA1) {
		VISIBLE_USER_DATA1 = vISIBLE_USER_DATA1;
	}

	public Integer getVISIBLE_USER_DATA1() {
		return VISIBLE_USER_DATA1;
	}

	public void setUSER_DATA2(Integer uSER_DATA2) {
		USER_DATA2 = uSER_DATA2;
	}

	public Integer getUSER_DATA2() {
		return USER_DATA2;
	}

	public void setVISIBLE_USER_DATA2(Integer vISIBLE_USER_DATA2) {
		VISIBLE_USER_DATA2 = vISIBLE_USER_DATA2;
	}

	public Integer getVISIBLE_USER_DATA2() {
		return VISIBLE_USER_DATA2;
	}

	/**
	 * Removes every single quote and then trims. For example, "  O'Neil dept " becomes "ONeil
	 * dept"; null passes through as null.
	 */
	protected String normalizeORG_UNIT_NAME(String name) {
		
		if (name!=null) 
			return name.replaceAll("'", "").trim();
		else
			return null;
	}

	public void setUSER_DATA3(Integer uSER_DATA3) {
		USER_DATA3 = uSER_DATA3;
	}

	public Integer getUSER_DATA3() {
		return USER_DATA3;
	}

	public void setVISIBLE_USER_DATA3(Integer vISIBLE_USER_DATA3) {
		VISIBLE_USER_DATA3 = vISIBLE_USER_DATA3;
	}

	public Integer getVISIBLE_USER_DATA3() {
		return VISIBLE_USER_DATA3;
	}
	
	
	
}
