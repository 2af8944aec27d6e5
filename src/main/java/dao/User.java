/*
 * Holds one user record as a set of nullable fields, aligns it with an employee looked up by
 * e-mail through IMegaService, and writes it out as one colon-separated line. SyncMegaWCF fetches
 * the Employee for the current EMAIL_ADDRESS and, when one is found, runs nine private sync
 * helpers on it. Each helper compares one local field with the remote value and overwrites the
 * field when the two differ. Each of these nine helpers sets the shared change flag when it
 * overwrites a field, and no helper ever sets the flag back to FALSE. The sync flag records
 * whether the most recent lookup found an employee. writeToFile and output emit the same 19 fields
 * in the same order.
 */
package dao;

import java.io.IOException;
import java.io.OutputStreamWriter;

import meganet.megafon.IMegaService;

import org.apache.log4j.Logger;

import types.meganet.megafon.Employee;

public class User {
	static Logger logger = Logger.getLogger(User.class);
	private Integer USER_ID;
	private String USERNAME;
	private String LOGON_IDENTIFIER;
	private String EMAIL_ADDRESS;
	private String FIRST_NAME;
	private String LAST_NAME;
	
	private String PHONE_NUMBER; 
	private String DEPARTMENT_MEANING;
	private Integer DEPARTMENT_ID;
	private String DOMAIN;
	private Integer USER_DATA1;
	private Integer VISIBLE_USER_DATA1;
	private Integer USER_DATA2;
	private Integer VISIBLE_USER_DATA2;
	private Integer USER_DATA3;
	private Integer VISIBLE_USER_DATA3;
	
	private Integer MANAGER_USER_ID;
	private String MANAGER_USERNAME;
	private String MANAGER_LOGON_IDENTIFIER;
	
	/**
	 * This default is written into every record by writeToFile and output unless it is replaced
	 * through setDEFINITION_LANGUAGE.
	 */
	private String DEFINITION_LANGUAGE="RUSSIAN";
	
	private Integer GROUP_ID;
	
	/**
	 * The sync helpers set this to TRUE when they overwrite a field. Each helper unboxes it in its
	 * check, so it must hold a non-null value before a sync runs.
	 */
	private Boolean change = Boolean.FALSE;
	/**
	 * TRUE after a lookup that found an employee and FALSE after one that found none. A lookup
	 * that finds nothing leaves change and every field as they were.
	 */
	private Boolean sync = Boolean.FALSE;
/**
 * The argument is stored as GROUP_ID. USER_ID stays null until setUSER_ID is called.
 */
public User(Integer id){
	super();
	this.setGROUP_ID(id);
}
	public User() {
		super();
	}
	public Integer getUSER_ID() {
		return USER_ID;
	}
	public String getUSERNAME() {
		return USERNAME;
	}
	public String getLOGON_IDENTIFIER() {
		return LOGON_IDENTIFIER;
	}
	public String getEMAIL_ADDRESS() {
		return EMAIL_ADDRESS;
	}
	public String getFIRST_NAME() {
		return FIRST_NAME;
	}
	public String getLAST_NAME() {
		return LAST_NAME;
	}
	
	public void setUSER_ID(Integer uSER_ID) {
		USER_ID = uSER_ID;
	}
	public void setUSERNAME(String uSERNAME) {
		USERNAME = uSERNAME;
	}
	public void setLOGON_IDENTIFIER(String lOGON_IDENTIFIER) {
		LOGON_IDENTIFIER = lOGON_IDENTIFIER;
	}
	public void setEMAIL_ADDRESS(String eMAIL_ADDRESS) {
		EMAIL_ADDRESS = eMAIL_ADDRESS;
	}
	public void setFIRST_NAME(String fIRST_NAME) {
		FIRST_NAME = fIRST_NAME;
	}
	public void setLAST_NAME(String lAST_NAME) {
		LAST_NAME = lAST_NAME;
	}
	
	public void setPHONE_NUMBER(String pHONE_NUMBER) {
		PHONE_NUMBER = pHONE_NUMBER;
	}
	public String getPHONE_NUMBER() {
		return PHONE_NUMBER;
	}
	public void setDEPARTMENT_MEANING(String dEPARTMENT_MEANING) {
		DEPARTMENT_MEANING = dEPARTMENT_MEANING;
	}
	public String getDEPARTMENT_MEANING() {
		return DEPARTMENT_MEANING;
	}
	/**
	 * The lookup key is the e-mail held before syncing. syncEMAIL_ADDRESS may then replace it with
	 * the employee's work e-mail, so the next call looks up the new address. The helpers run in
	 * turn on the same Employee, and sync is set only after all of them return, so an exception in
	 * one helper leaves sync at its previous value while earlier fields are already updated.
	 */
	public void SyncMegaWCF(IMegaService client) {
		Employee user = client.getUserInfoByEmail(this.EMAIL_ADDRESS);
		if (user != null) {
			this.syncFIRST_NAME(user);
			this.syncLAST_NAME(user);
			this.syncEMAIL_ADDRESS(user);
			this.syncPHONE_NUMBER(user);
			this.syncDEPARTMENT_MEANING(user);
			this.syncUSER_DATA1(user);
			this.syncVISIBLE_USER_DATA1(user);
			this.syncUSER_DATA2(user);
			this.syncVISIBLE_USER_DATA2(user);
			this.setSync(Boolean.TRUE);
		} else{this.setSync(Boolean.FALSE);
		}
	}
	private void syncFIRST_NAME(Employee user) {
		// USERNAME is the fallback when either side lacks a first name. Change is flagged on every
		// fallback, even when FIRST_NAME already equals USERNAME. Example: with local "Ann" and a
		// remote value of null, FIRST_NAME becomes USERNAME and change turns TRUE.
		if(this.FIRST_NAME==null||user.getFirstName()==null||user.getFirstName().getValue()==null){
			this.FIRST_NAME = this.USERNAME;
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync User First name : "+this.FIRST_NAME);
		} else {
			// compareTo is case-sensitive, so local "ann" against remote "Ann" counts as a
			// difference and is overwritten.
			if(this.FIRST_NAME.compareTo(user.getFirstName().getValue())!=0){
				this.FIRST_NAME = user.getFirstName().getValue();
				if(!this.change)this.setChange(Boolean.TRUE);
				logger.debug("Sync User First name : "+this.FIRST_NAME);
			}
		}
	}
	/**
	 * Unlike the first name, the fallback here is LOGON_IDENTIFIER. It is taken when either side
	 * has no last name, and in that case the remote value itself is not copied.
	 */
	private void syncLAST_NAME(Employee user) {
		// The fallback branch flags change on every call, because it never compares LAST_NAME with
		// LOGON_IDENTIFIER first.
		if(this.LAST_NAME==null
				||user.getLastName().getValue()==null){
			this.LAST_NAME = this.LOGON_IDENTIFIER;
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync User Last name : "+this.LAST_NAME);
		} else if(this.LAST_NAME.compareTo(user.getLastName().getValue())!=0){
			this.LAST_NAME = user.getLastName().getValue();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync User Last name : "+this.LAST_NAME);
		}
	}
	/**
	 * Copies the employee's user name into LOGON_IDENTIFIER when the local value is missing or
	 * differs, flagging change in both cases.
	 */
	private void syncLOGON_IDENTIFIER(Employee user) {
		if(this.LOGON_IDENTIFIER == null){
			this.LOGON_IDENTIFIER = user.getUserName().getValue();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync Logon_ID name : "+this.LOGON_IDENTIFIER);
		} else if(this.LOGON_IDENTIFIER.compareTo(user.getUserName().getValue())!=0){
			this.LOGON_IDENTIFIER =  user.getUserName().getValue();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync Logon_ID name : "+this.LOGON_IDENTIFIER);
		}
	}
	/**
	 * The local address is replaced whenever the text differs, including a difference in case
	 * alone. For example, a record looked up with "a.b@x" whose employee has "A.B@x" ends up with
	 * the capitalised form and change set.
	 */
	private void syncEMAIL_ADDRESS(Employee user) {
		if(this.EMAIL_ADDRESS == null){
			this.EMAIL_ADDRESS =  user.getWorkEMail().getValue();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync Email : "+this.EMAIL_ADDRESS);
		} else if(this.EMAIL_ADDRESS.compareTo(user.getWorkEMail().getValue())!=0){
			this.EMAIL_ADDRESS = user.getWorkEMail().getValue();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync Email : "+this.EMAIL_ADDRESS);
		}
		
	}
	private void syncPHONE_NUMBER(Employee user) {
		logger.debug("Phone before sync: "+this.PHONE_NUMBER);
		// A nil remote phone keeps the local number instead of clearing it, and no change is
		// flagged.
		if(!user.getPhone().isNil()){
			String phone = user.getPhone().getValue();
			if(this.PHONE_NUMBER == null){
				this.PHONE_NUMBER =  phone;
				if(!this.change)this.setChange(Boolean.TRUE);
				logger.debug("Sync Phone : "+this.PHONE_NUMBER);
			} else if(this.PHONE_NUMBER.compareTo(phone)!=0){
				this.PHONE_NUMBER =  phone;
				if(!this.change)this.setChange(Boolean.TRUE);
				logger.debug("Sync Phone : "+this.PHONE_NUMBER);
			}
		} else logger.debug("Sync Phone : phone is Empty  or Null");
	}
	/**
	 * Takes the same remote user name as syncLOGON_IDENTIFIER, so after both helpers run, USERNAME
	 * and LOGON_IDENTIFIER hold the same text.
	 */
	private void syncUSERNAME(Employee user) {
		if(this.USERNAME == null){
			this.USERNAME = user.getUserName().getValue();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync Username : "+this.USERNAME);
		} else if(this.USERNAME.compareTo(user.getUserName().getValue())!=0){
			this.USERNAME = user.getUserName().getValue();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync Username : "+this.USERNAME);
		}
	}
	/**
	 * VISIBLE_USER_DATA1 and USER_DATA1 both take the employee id, so after a sync they hold equal
	 * values.
	 */
	private void syncVISIBLE_USER_DATA1(Employee user) {
		if(this.VISIBLE_USER_DATA1 == null){
			this.VISIBLE_USER_DATA1 = user.getId();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync Visible User ID : "+this.VISIBLE_USER_DATA1);
		} else if(this.VISIBLE_USER_DATA1.intValue()!=user.getId().intValue()){
			this.VISIBLE_USER_DATA1 = user.getId();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync Visible User ID : "+this.VISIBLE_USER_DATA1);
		}
	}
	private void syncUSER_DATA1(Employee user) {
		if(this.USER_DATA1 == null){
			this.USER_DATA1 = user.getId();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync User ID : "+this.USER_DATA1);
		} else if(this.USER_DATA1.intValue()!=user.getId().intValue()){
			this.USER_DATA1 = user.getId();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync User ID : "+this.USER_DATA1);
		}
	}
	private void syncVISIBLE_USER_DATA2(Employee user) {
		// A nil department id returns early and keeps both the local value and change as they
		// were.
		if(user.getDepartmentId().isNil()) return;
		if(this.VISIBLE_USER_DATA2== null){
			this.VISIBLE_USER_DATA2 = user.getDepartmentId().getValue();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync Visible Departament ID : "+this.VISIBLE_USER_DATA2);
		} else if(this.VISIBLE_USER_DATA2.intValue()!=user.getDepartmentId().getValue().intValue()){
			this.VISIBLE_USER_DATA2 = user.getDepartmentId().getValue();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync Visible Departament ID : "+this.VISIBLE_USER_DATA2);
		}		
	}
	private void syncUSER_DATA2(Employee user) {
		// Receives the same remote department id as VISIBLE_USER_DATA2, under the same nil guard.
		if(user.getDepartmentId().isNil()) return;
		if(this.USER_DATA2== null){
			this.USER_DATA2 = user.getDepartmentId().getValue();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync Departament ID : "+this.USER_DATA2);
		} else if(this.USER_DATA2.intValue()!=user.getDepartmentId().getValue().intValue()){
			this.USER_DATA2 = user.getDepartmentId().getValue();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync Departament ID : "+this.USER_DATA2);
		}		
	}
	private void syncDEPARTMENT_MEANING(Employee user) {
		// The remote department name is trimmed before comparison, so " Sales " and "Sales" count
		// as equal and no change is flagged. The name is not passed through normalizeORG_UNIT_NAME
		// here. As with the phone, a nil remote department leaves the local values as they are.
		if(user.getDepartment().isNil()) return;
		String normal = user.getDepartment().getValue().getDepartmentName().getValue().trim();
		if(this.DEPARTMENT_MEANING == null){
			this.DEPARTMENT_MEANING = normal;
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync Departament Name : "+this.DEPARTMENT_MEANING);
		} else if(this.DEPARTMENT_MEANING.compareTo(normal)!=0){
			this.DEPARTMENT_MEANING = normal;
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync Departament Name : "+this.DEPARTMENT_MEANING);
		}
	}
	/**
	 * Reads the id from the nested department object, the same object that syncDEPARTMENT_MEANING
	 * takes the name from, rather than from getDepartmentId.
	 */
	private void syncDEPARTMENT_ID(Employee user) {
		if(this.DEPARTMENT_ID == null){
			this.DEPARTMENT_ID = user.getDepartment().getValue().getID();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync Departament ID : "+this.DEPARTMENT_ID);
		} else if(this.DEPARTMENT_ID.intValue()!=user.getDepartment().getValue().getID().intValue()){
			this.DEPARTMENT_ID = user.getDepartment().getValue().getID();
			if(!this.change)this.setChange(Boolean.TRUE);
			logger.debug("Sync Departament ID : "+this.DEPARTMENT_ID);
		}
	}
	private void syncMANAGER_USER_ID(Employee user) {
		// When a manager is present, the manager's id is copied and change is flagged on any
		// difference.
		if(!user.getManager().isNil()){
			Integer id = user.getManager().getValue().getId();
			if(this.MANAGER_USER_ID == null){
				this.MANAGER_USER_ID = id;
				if(!this.change)this.setChange(Boolean.TRUE);
				logger.debug("Sync MANAGER_USER_ID : "+this.MANAGER_USER_ID);
			} else if(this.MANAGER_USER_ID.intValue()!=id.intValue()){
				this.MANAGER_USER_ID = id;
				if(!this.change)this.setChange(Boolean.TRUE);
				logger.debug("Sync MANAGER_USER_ID : "+this.MANAGER_USER_ID);
			}								
		}else{
			// With no manager, the id becomes 0 and change is left as it was.
			this.MANAGER_USER_ID = 0;
			logger.debug("Sync MANAGER_USER_ID : "+this.MANAGER_USER_ID);
		}
	}
	/**
	 * A nil manager leaves MANAGER_USERNAME untouched, whereas the id and logon helpers overwrite
	 * their fields in that case.
	 */
	private void syncMANAGER_USERNAME(Employee user) {
		if(!user.getManager().isNil()){
			String username = user.getManager().getValue().getUserName().getValue();
			if(this.MANAGER_USERNAME == null){
				this.MANAGER_USERNAME = username;
				if(!this.change)this.setChange(Boolean.TRUE);
				logger.debug("Sync MANAGER_USERNAME : "+this.MANAGER_USERNAME);
			} else if(this.MANAGER_USERNAME.compareTo(username)!=0){
				this.MANAGER_USERNAME = username;
				if(!this.change)this.setChange(Boolean.TRUE);
				logger.debug("Sync MANAGER_USERNAME : "+this.MANAGER_USERNAME);
			}						
		}
	}
	private void syncMANAGER_LOGON_IDENTIFIER(Employee user) {
		if(!user.getManager().isNil()){
			// Takes the manager's user name, the same value syncMANAGER_USERNAME stores, so both
			// manager name fields end up equal whenever a manager exists.
			String username = user.getManager().getValue().getUserName().getValue();
			if(this.MANAGER_LOGON_IDENTIFIER == null){
				this.MANAGER_LOGON_IDENTIFIER = username;
				if(!this.change)this.setChange(Boolean.TRUE);
				logger.debug("Sync MANAGER_LOGON_IDENTIFIER : "+this.MANAGER_LOGON_IDENTIFIER);
			} else if(this.MANAGER_LOGON_IDENTIFIER.compareTo(username)!=0){
				this.MANAGER_LOGON_IDENTIFIER = username;
				if(!this.change)this.setChange(Boolean.TRUE);
				logger.debug("Sync MANAGER_LOGON_IDENTIFIER : "+this.MANAGER_LOGON_IDENTIFIER);
			}
		} else {
			// The placeholder "nobody" is written without flagging change, so a removed manager
			// alone does not turn change TRUE.
			this.MANAGER_LOGON_IDENTIFIER = "nobody";
			logger.debug("Sync MANAGER_LOGON_IDENTIFIER : "+this.MANAGER_LOGON_IDENTIFIER);
		}
	}
	public void setDOMAIN(String dOMAIN) {
		DOMAIN = dOMAIN;
	}
	public String getDOMAIN() {
		return DOMAIN;
	}
	public void setUSER_DATA1(Integer uSER_DATA1) {
		USER_DATA1 = uSER_DATA1;
	}
	public Integer getUSER_DATA1() {
		return USER_DATA1;
	}
	public void setVISIBLE_USER_DATA1(Integer vISIBLE_USER_DATA1) {
		VISIBLE_USER_DATA1 = vISIBLE_USER_DATA1;
	}
	public Integer getVISIBLE_USER_DATA1() {
		return VISIBLE_USER_DATA1;
	}
	/**
	 * Setting this to FALSE before a sync makes change report only what that sync overwrote.
	 * Passing null makes the next overwriting helper fail when it unboxes the flag.
	 */
	public void setChange(Boolean change) {
		this.change = change;
	}
	public Boolean getChange() {
		return change;
	}
	/**
	 * Writes 19 values separated by ':' and ended by a newline. A null value appears as the text
	 * "null" through string concatenation. USER_DATA3, VISIBLE_USER_DATA3 and the two flags are
	 * not written. This order is the record layout, and output() repeats it, so both methods need
	 * the same edits.
	 */
	public void writeToFile(OutputStreamWriter writer) throws IOException {
	    	   writer.write(this.getUSER_ID()+":");
	    	   writer.write(this.getUSERNAME()+":");
	    	   writer.write(this.getLOGON_IDENTIFIER()+":");
	    	   writer.write(this.getEMAIL_ADDRESS()+":");
	    	   writer.write(this.getFIRST_NAME()+":");
	    	   writer.write(this.getLAST_NAME()+":");
	    	   writer.write(this.getPHONE_NUMBER()+":");
	    	   writer.write(this.getDEPARTMENT_MEANING()+":");
	    	   writer.write(this.getDEPARTMENT_ID()+":");
	    	   writer.write(this.getDOMAIN()+":");
	    	   writer.write(this.getUSER_DATA1()+":");
	    	   writer.write(this.getVISIBLE_USER_DATA1()+":");
	    	   writer.write(this.getUSER_DATA2()+":");
	    	   writer.write(this.getVISIBLE_USER_DATA2()+":");
	    	   writer.write(this.getMANAGER_USER_ID()+":");
	    	   writer.write(this.getMANAGER_USERNAME()+":");
	    	   writer.write(this.getMANAGER_LOGON_IDENTIFIER()+":");
	    	   writer.write(this.getDEFINITION_LANGUAGE()+":");
	    	   writer.write(this.getGROUP_ID()+"\n");
	}
	/**
	 * Prints the same line as writeToFile to standard output, in the same field order and with the
	 * same "null" text for missing values.
	 */
	public void output() throws IOException {
	    	   System.out.print(this.getUSER_ID()+":");
	    	   System.out.print(this.getUSERNAME()+":");
	    	   System.out.print(this.getLOGON_IDENTIFIER()+":");
	    	   System.out.print(this.getEMAIL_ADDRESS()+":");
	    	   System.out.print(this.getFIRST_NAME()+":");
	    	   System.out.print(this.getLAST_NAME()+":");
	    	   System.out.print(this.getPHONE_NUMBER()+":");
	    	   System.out.print(this.getDEPARTMENT_MEANING()+":");
	    	   System.out.print(this.getDEPARTMENT_ID()+":");
	    	   System.out.print(this.getDOMAIN()+":");
	    	   System.out.print(this.getUSER_DATA1()+":");
	    	   System.out.print(this.getVISIBLE_USER_DATA1()+":");
	    	   System.out.print(this.getUSER_DATA2()+":");
	    	   System.out.print(this.getVISIBLE_USER_DATA2()+":");
	    	   System.out.print(this.getMANAGER_USER_ID()+":");
	    	   System.out.print(this.getMANAGER_USERNAME()+":");
	    	   System.out.print(this.getMANAGER_LOGON_IDENTIFIER()+":");
	    	   System.out.print(this.getDEFINITION_LANGUAGE()+":");
	    	   System.out.print(this.getGROUP_ID()+"\n");
	}
	public void setDEPARTMENT_ID(Integer dEPARTMENT_ID) {
		DEPARTMENT_ID = dEPARTMENT_ID;
	}
	public Integer getDEPARTMENT_ID() {
		return DEPARTMENT_ID;
	}
	public void setMANAGER_USER_ID(Integer mANAGER_USER_ID) {
		MANAGER_USER_ID = mANAGER_USER_ID;
	}
	public Integer getMANAGER_USER_ID() {
		return MANAGER_USER_ID;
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
	public void setDEFINITION_LANGUAGE(String dEFINITION_LANGUAGE) {
		DEFINITION_LANGUAGE = dEFINITION_LANGUAGE;
	}
	public String getDEFINITION_LANGUAGE() {
		return DEFINITION_LANGUAGE;
	}
	
	public void setGROUP_ID(Integer gROUP_ID) {
		GROUP_ID = gROUP_ID;
	}
	public Integer getGROUP_ID() {
		return GROUP_ID;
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
	 * Removes every single quote and passes null through unchanged. For example, "O'Neil" becomes
	 * "ONeil". replaceAll reads its first argument as a regular expression, but a quote has no
	 * special meaning there, so it matches literally.
	 */
	protected String normalizeORG_UNIT_NAME(String name){
		if(name != null){
			return name.replaceAll("'", "");
		}else{
			return name;
		}
	}
	/**
	 * USER_DATA3 and VISIBLE_USER_DATA3 are set only through these accessors. No sync helper reads
	 * or writes them, and neither writer emits them.
	 */
	public void setVISIBLE_USER_DATA3(Integer vISIBLE_USER_DATA3) {
		VISIBLE_USER_DATA3 = vISIBLE_USER_DATA3;
	}
	public Integer getVISIBLE_USER_DATA3() {
		return VISIBLE_USER_DATA3;
	}
	public void setUSER_DATA3(Integer uSER_DATA3) {
		USER_DATA3 = uSER_DATA3;
	}
	public Integer getUSER_DATA3() {
		return USER_DATA3;
	}
	/**
	 * Every SyncMegaWCF call overwrites this, so it reflects only the most recent lookup.
	 */
	public void setSync(Boolean sync) {
		this.sync = sync;
	}
	public Boolean getSync() {
		return sync;
	}
	
}
