/*
 * Keeps in-memory lists of org-unit groups and users that are read from colon-delimited files,
 * updated from an IMegaService client and written back out. Groups and users are linked through
 * USER_DATA1 as their external id: the USER_DATA2 of a user or group names its department or
 * parent group, and a group's MANAGER_ID names a user. SyncUser adds any missing department groups
 * before it derives manager names from them. setBranch reads the levels that setLevelIndex stores
 * in each group's USER_DATA3, so levels must be set first. Each lookup is a linear scan over the
 * two lists held in the instance fields.
 */
package ru.ralrovik.ppmpump;

import dao.Group;
import dao.GroupDao;
import dao.User;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import meganet.megafon.IMegaService;

import org.apache.log4j.Logger;

import types.meganet.megafon.Employee;
import types.meganet.megafon.OrgDepartment;

public class SynchronizeManager {
	
	static Logger logger = Logger.getLogger(SynchronizeManager.class);
	
	/**
	 * Shared by every method. The setters replace each list with a copy, while the getters hand
	 * out the live list, which reverseMerge relies on when it adds groups in place.
	 */
	private List<Group> listgroups;
	private List<User> listusers;
	/**
	 * Department id at which reverseMerge stops climbing and which getRootGroup looks for.
	 */
	private Integer rootId  = 50000128;
	
    
    /**
     * Starts with empty lists so the file readers can append to them.
     */
    public SynchronizeManager() { 
    	listgroups = new ArrayList<Group>();
    	listusers = new ArrayList<User>();
    }
    
    /**
     * The setters copy both lists, so later adds or removals on the caller's lists don't reach
     * this manager, though the User and Group objects are shared.
     */
    public SynchronizeManager(List<Group> groups, List<User> users) {
    	this.setListGroups(groups);
    	this.setListUsers(users);
    }
    
    /**
     * Adds department depsId and then recurses on its parent id USER_DATA2, adding each ancestor
     * not yet in groups. It stops at the first ancestor already present, at a non-positive id, or
     * after adding rootId. For example, with groups holding only 10, a call for 30 whose parent is
     * 20 whose parent is 10 adds 30 and 20 and stops at 10. The list passed in is changed in place
     * and also returned; a null list comes back unchanged.
     */
    private List<Group> reverseMerge(IMegaService client, List<Group>groups, Integer depsId, GroupDao gDao) {
    	if(groups != null && depsId > 0 && !HaveMember(groups,depsId)){
    				
    			Group g = new Group(client.getDepartmentInfo(depsId, false), 34488);
    		
    			groups.add(g);
    			
    			logger.debug("Add group with ID " + g.getUSER_DATA1());	
    			
    			// rootId is added but its parent is not followed, so the climb ends at the root
    			// whatever parent the service reports for it.
    			if(depsId.intValue() != rootId.intValue()){	    				
    				return reverseMerge(client,groups,g.getUSER_DATA2(), gDao);    					
    			}
    		
    	}	    	
    		       
		return groups;    	
    }
    
    /**
     * Reports whether any group has USER_DATA1 equal to depsId. The scan goes on after a match, so
     * each duplicate is logged.
     */
    private boolean HaveMember(List<Group> groups, Integer depsId) {
    	boolean r = false;
    	
    	for (Group thisGroup : groups) {
	    	if(thisGroup.getUSER_DATA1().intValue() == depsId.intValue()) {
	    		logger.debug("I found group "+thisGroup.getUSER_DATA1());
	    		r = true;
	    	}
	    }
    	return r;
    }
    
    /**
     * Matches user against each USERNAME ignoring case, otherwise like HaveMember.
     */
    private boolean HaveManager(List<User> list, String user) {
    	boolean r = false;
    	
    	for (User thisUser : list) {
	    	if(thisUser.getUSERNAME().compareToIgnoreCase(user) == 0) {
		    	logger.debug("I found Manager "+thisUser.getUSERNAME());
	    		r = true;
	    	}
	    }
    	return r;
    }
    
    /**
     * Returns the ORG_UNIT_ID of the first group whose USER_DATA1 is depsId, or null when none
     * matches.
     */
    private Integer getPPMIDGroup(List<Group> groups,Integer depsId) {
    	Integer r = null;
    	
    	for (Group thisGroup : groups) {
	    	if(thisGroup.getUSER_DATA1().intValue() == depsId.intValue()) {	    		
	    		 r = thisGroup.getORG_UNIT_ID();
	    		 return r;
	    	}
	    }
		return r;    	
    }
    
    /**
     * Fills a missing PARENT_ORG_UNIT_ID with the ORG_UNIT_ID of the group named by USER_DATA2 in
     * this manager's list, and marks the group changed so GroupToFile writes it. The value stays
     * null when the parent isn't loaded. The returned list is new but holds the same Group
     * objects.
     */
    private List<Group> setParentID(List<Group> groups){
    	
    	List<Group> list = new ArrayList<Group>();
    	
    	for (Group thisGroup : groups) {
	    	if(thisGroup.getPARENT_ORG_UNIT_ID() == null) {	    		
	    		 thisGroup.setPARENT_ORG_UNIT_ID(getPPMIDGroup(this.getListGroups(), thisGroup.getUSER_DATA2()));	
	    		 thisGroup.setChange(true);
	    	}
	    	list.add(thisGroup);
	    }
		return list;   
    }
    
    /**
     * Each user with an email address is synced first, so its USER_DATA2 department is current
     * before the group check. A department missing from the group list is then added with its
     * missing ancestors.
     */
    public void SyncUser(IMegaService client, GroupDao gDao) throws IOException {   
    	logger.info("Sync User Data PPM with MegaWCF ");
    	    	
		for(User myUser : this.getListUsers()){
			if(myUser.getEMAIL_ADDRESS() != null) {		
				myUser.SyncMegaWCF(client);			
        		if((myUser.getUSER_DATA2() != null) && !HaveMember(this.getListGroups(), myUser.getUSER_DATA2())){
        			// reverseMerge already changes the live list; the setter then replaces it with
        			// a copy.
        			this.setListGroups(reverseMerge(client,this.getListGroups(),myUser.getUSER_DATA2(), gDao));       			
        		}        		
			}         			
		}
		List<User> l = setManagerName(this.getListUsers(), client);
		this.setListUsers(l);		
    }
    
    /**
     * Syncs each group whose USER_DATA1 is positive and sets its manager username from the user
     * whose USER_DATA1 equals MANAGER_ID, keeping the old name when no such user is loaded. Groups
     * with a null or non-positive USER_DATA1, such as the -1 that GroupFromFile stores for a
     * non-numeric field, are left out of the new list.
     */
    public void SyncGroup(IMegaService client) {
    	List<Group> list = new ArrayList<Group>();
    	User user = null;
    	logger.info("Sync Org Unit Data PPM with MegaWCF ");    	
		for(Group group : this.getListGroups()){
			if(group.getUSER_DATA1() != null && group.getUSER_DATA1()>0){
				
				group.SyncMegaWCF(client);
				user = this.getUser(group.getMANAGER_ID());
				if(user != null) {
					group.setMANAGER_USERNAME(user.getUSERNAME());						
				}
			list.add(group);
			}
			if(group.getUSER_DATA1() == null) {
				list.remove(group);
			}
		}
		this.setListGroups(list);
    }
    
    /**
     * Asks the service for each user by email and takes the employee's manager. When that manager
     * isn't a loaded user, it takes the content owner of the user's department instead.
     * MANAGER_USERNAME becomes null when the employee, its manager or a matching loaded user is
     * missing.
     */
    private List<User> setManagerNameFromMegaWCF(List<User> list, IMegaService client) throws IOException {    
    	
    	List<User> users = new ArrayList<User>();
    	String Manager = null;
    	User user = null;    
    	Employee e = null;
    	OrgDepartment dep = null;
    	Integer userId = null;
    	
    	logger .debug("Search employees manager ");
    			
		for(User thisUser : list){
			Manager = null;
			e = null;
			e = client.getUserInfoByEmail(thisUser.getEMAIL_ADDRESS());			
			if(e != null && !e.getManager().isNil()){
				userId = e.getManager().getValue().getId();
				user = this.getUser(userId);
				if(user != null) {
					Manager = user.getUSERNAME();
				} else {
					// fall back to the owner of the user's department
					dep = client.getDepartmentInfo(thisUser.getUSER_DATA2(), false);
					if(dep != null && !dep.getContentOwner().isNil()) {
						userId = dep.getContentOwner().getValue().getId();
						user = this.getUser(userId);
	    				if(user != null) {
	    					Manager = user.getUSERNAME();    					
	    				} 	    			
					} 
				}			
			}
			thisUser.setMANAGER_USERNAME(Manager);
			users.add(thisUser);
		}
		
		if(users.size() > 0){
    		logger.debug("Return new list of users");
    		return users;
    	} else {
    		return list;
    	}
		
    }
    
    /**
     * Sets each user's MANAGER_USERNAME from the manager of the group named by the user's
     * USER_DATA2. The result is null when that group isn't loaded. It is an empty string when the
     * group has no loaded manager, or, for a user who manages their own group, when the parent
     * group or its manager is missing.
     */
    private List<User> setManagerName(List<User> list, IMegaService client) throws IOException {    
    	
    	List<User> users = new ArrayList<User>();
    	String Manager = null;
    	User user = null;    
    	Group group = null;
    	
    	logger .debug("Search employees manager ");
    			
		for(User thisUser : list){
			Manager = null;
			group = null;
			user = null;    
			   
			group = this.getGroup(thisUser.getUSER_DATA2());
			if(group != null){
				logger .debug("Found group : "+group.getUSER_DATA1());
				user = getUser(group.getMANAGER_ID());
				if(user != null) {
					logger .debug("Found manager : "+user.getUSERNAME());
					// a group manager reports to the manager of the parent group
					if(thisUser.getUSER_DATA1().intValue() == group.getMANAGER_ID().intValue()){
						group = this.getGroup(group.getUSER_DATA2());
						if(group != null) {
							user = getUser(group.getMANAGER_ID());
							if(user != null) {
								Manager = user.getUSERNAME();    									  
								logger .debug("Found manager for manager : "+user.getUSERNAME());
							} else {
								Manager = "";
								logger .debug("Cant't Found manager for user : "+thisUser.getUSERNAME());
							}
						} else {
							Manager = "";
							logger .debug("Cant't Found group for user : "+thisUser.getUSERNAME());
						}
					} else {
						Manager = user.getUSERNAME();
						logger .debug("Found manager for user : "+user.getUSERNAME());
					}										
				} else {
					Manager = "";
					logger .debug("Not Found manager for user : "+thisUser.getUSERNAME());
				}				
			} 				
				
			
			thisUser.setMANAGER_USERNAME(Manager);
			users.add(thisUser);
		}
		
		// users holds one entry per input user, so the else branch is reached only for an empty
		// input and returns that same empty list.
		if(users.size() > 0){
    		logger.debug("Return new list of users");
    		return users;
    	} else {
    		return list;
    	}		
    }
         
    /**
     * Writes only groups flagged as changed, in list order, through each group's own writeToFile.
     */
    public void GroupToFile(OutputStreamWriter writer)  throws IOException {
    	
    	logger.info("Output Org Unit Data to file.");
    	
    	for(Group group : this.listgroups){	
    		if(group.getChange()){
    			group.writeToFile(writer);
    		}    		
    	}
    }
    
    /**
     * Works like GroupToFile, for users flagged as changed.
     */
    public void UserToFile(OutputStreamWriter writer)  throws IOException {
    	
    	logger.info("Output User Data to file.");
    	
    	for(User myUser : this.listusers){	
    		if(myUser.getChange()){
    			myUser.writeToFile(writer);
    		}    		
    	}     
    }

    /**
     * Reads one group per line, split on ':', and never reads index 12. A numeric field must be
     * all digits to be parsed and otherwise becomes -1, so signs, blanks and spaces all give -1. A
     * line with fewer than 18 fields throws ArrayIndexOutOfBoundsException. A digit string beyond
     * the int range throws NumberFormatException from Integer.parseInt. Groups are appended, so
     * reading twice duplicates them.
     */
    public void GroupFromFile(BufferedReader bis) throws IOException{
    	
    	String line ;   
    	String delimiter = ":";   	
        
    	logger.info("Input OrgUnit Data to file.");    
    	
    	while((line = bis.readLine()) != null) {
    		Group g = new Group();
	        // The limit -1 keeps trailing empty fields, so a line whose last fields are empty still
	        // gives the full array.
	        String[] temp = line.split(delimiter, -1);   
	        g.setDEFINITION_LANGUAGE(temp[0]);
	        	      	
	        if (containsOnlyNumbers(temp[1])) {
	        	g.setORG_UNIT_ID(Integer.parseInt(temp[1]));
	        } else {
	        	g.setORG_UNIT_ID(-1);
	        }      
	        
	        g.setORG_UNIT_NAME(temp[2]);
	        	        	      
	        if (containsOnlyNumbers(temp[3])) {
	        	g.setPARENT_ORG_UNIT_ID(Integer.parseInt(temp[3]));
	        } else {
	        	g.setPARENT_ORG_UNIT_ID(-1);
	        } 
	        
	        g.setPARENT_ORG_UNIT_NAME(temp[4]);       
	        
	        if (containsOnlyNumbers(temp[5])) {
	        	g.setMANAGER_ID(Integer.parseInt(temp[5]));
	        } else {
	        	g.setMANAGER_ID(-1);
	        }
	        	                        
	        g.setMANAGER_USERNAME(temp[6]);
	        
	        g.setMANAGER_LOGON_IDENTIFIER(temp[7]);
	        
	        g.setENABLED_FLAG(temp[8]);
	        
	        g.setSOURCE_TYPE_CODE(temp[9]);
	        
	        g.setPRIMARY_FLAG(temp[10]);
	        
	        g.setCREATED_BY_USERNAME(temp[11]);
	        
	        if (containsOnlyNumbers(temp[13])) {
	        	g.setGROUP_ID(Integer.parseInt(temp[13]));
	        } else {
	        	g.setGROUP_ID(-1);
	        }    
	        
	        if (containsOnlyNumbers(temp[14])) {
	        	g.setUSER_DATA1(Integer.parseInt(temp[14]));
	        } else {
	        	g.setUSER_DATA1(-1);
	        }    
	        
	        if (containsOnlyNumbers(temp[15])) {
	        	g.setVISIBLE_USER_DATA1(Integer.parseInt(temp[15]));
	        } else {
	        	g.setVISIBLE_USER_DATA1(-1);
	        }    
	        
	        if (containsOnlyNumbers(temp[16])) {
	        	g.setUSER_DATA2(Integer.parseInt(temp[16]));
	        } else {
	        	g.setUSER_DATA2(-1);
	        } 
	        
	        if (containsOnlyNumbers(temp[17])) {
	        	g.setVISIBLE_USER_DATA2(Integer.parseInt(temp[17]));
	        } else {
	        	g.setVISIBLE_USER_DATA2(-1);
	        }     
	        
	        this.listgroups.add(g);            
	        
    	}
    }
      
        
    /**
     * Same format rules as GroupFromFile, with the 19 fields per line that User.writeToFile writes.
     */
    public void UserFromFile(BufferedReader bis) throws IOException{
    	
    	String line ;   
    	String delimiter = ":";   	
        
    	logger.info("Input User Data to file.");    
    	
    	// A line with fewer than 19 fields throws ArrayIndexOutOfBoundsException, and users are
    	// appended to the current list.
    	while((line = bis.readLine()) != null) {
    		User u = new User();
	        String[] temp = line.split(delimiter, -1);   
	        	
	        if (containsOnlyNumbers(temp[0])) {
	        	u.setUSER_ID(Integer.parseInt(temp[0]));
	        } else {
	        	u.setUSER_ID(-1);
	        } 	     
	        
	        u.setUSERNAME(temp[1]);
	        	        	      
	        u.setLOGON_IDENTIFIER(temp[2]);
	        
	        u.setEMAIL_ADDRESS(temp[3]);
	        
	        u.setFIRST_NAME(temp[4]);
	        
	        u.setLAST_NAME(temp[5]);  
	        	        
	        u.setPHONE_NUMBER(temp[6]);
	        
	        u.setDEPARTMENT_MEANING(temp[7]);
	        	        
	        if (containsOnlyNumbers(temp[8])) {
	        	u.setDEPARTMENT_ID(Integer.parseInt(temp[8]));
	        } else {
	        	u.setDEPARTMENT_ID(-1);
	        } 
	         
	        u.setDOMAIN(temp[9]);
	        
	        if (containsOnlyNumbers(temp[10])) {
	        	u.setUSER_DATA1(Integer.parseInt(temp[10]));
	        } else {
	        	u.setUSER_DATA1(-1);
	        }    
	        
	        if (containsOnlyNumbers(temp[11])) {
	        	u.setVISIBLE_USER_DATA1(Integer.parseInt(temp[11]));
	        } else {
	        	u.setVISIBLE_USER_DATA1(-1);
	        }  
	        
	        if (containsOnlyNumbers(temp[12])) {
	        	u.setUSER_DATA2(Integer.parseInt(temp[12]));
	        } else {
	        	u.setUSER_DATA2(-1);
	        }  
	        
	        if (containsOnlyNumbers(temp[13])) {
	        	u.setVISIBLE_USER_DATA2(Integer.parseInt(temp[13]));
	        } else {
	        	u.setVISIBLE_USER_DATA2(-1);
	        }  
	        
	        if (containsOnlyNumbers(temp[14])) {
	        	u.setMANAGER_USER_ID(Integer.parseInt(temp[14]));
	        } else {
	        	u.setMANAGER_USER_ID(-1);
	        }  
	        
	        u.setMANAGER_USERNAME(temp[15]);
	        
	        u.setMANAGER_LOGON_IDENTIFIER(temp[16]);
	        
	        u.setDEFINITION_LANGUAGE(temp[17]);
	        
	        if(containsOnlyNumbers(temp[18])){
	        	u.setGROUP_ID(Integer.parseInt(temp[18]));
	        }else{
	        	u.setGROUP_ID(-1);
	        }
	        
	        
	        this.listusers.add(u);            
	        
    	}
 
    }   
    
    /**
     * Copies the given list so this manager owns its list; a null argument throws
     * NullPointerException from the ArrayList constructor.
     */
    public void setListGroups(List<Group> list){
    	this.listgroups = new ArrayList<Group>(list);   	
    }
    
    /**
     * Returns the live list, so a caller that adds to it changes this manager's state.
     */
    public  List<Group> getListGroups(){
    	return this.listgroups;
    }
    
    public void setListUsers(List<User> list){
    	this.listusers = new ArrayList<User>(list);   	
    }
    
    public  List<User> getListUsers(){
    	return this.listusers;
    }
    
    
    /**
     * Writes every group, changed or not, unlike GroupToFile.
     */
    public void DumpGroupToFile(OutputStreamWriter writer)  throws IOException {
    	
    	logger.info("Output Org Unit Data to file.");
    	for(Group group : this.listgroups){	   		
			group.writeToFile(writer);	
    	}
    }
    
    /**
     * Writes only users whose getSync() is false.
     */
    public void DumpUserToFile(OutputStreamWriter writer)  throws IOException {
    	
    	logger.info("Output User Data to file.");
    	for(User myUser : this.listusers){	
    		if(!myUser.getSync()){
    			myUser.writeToFile(writer);	
    		}	    			    		
    	}    	
    }
        
    /**
     * Character.isDigit also accepts non-ASCII Unicode digits, which Integer.parseInt can parse
     * too. A leading minus sign fails the check.
     */
    public boolean containsOnlyNumbers(String str) {
      
        //It can't contain only numbers if it's null or empty...
        if (str == null || str.length() == 0)
            return false;
        
        for (int i = 0; i < str.length(); i++) {
            
          //If we find a non-digit character we return false.
          if (!Character.isDigit(str.charAt(i)))
             return false;
        }
        
        return true;
    }
    
    /**
     * Gives each group in list a depth, and then, depth first, gives one to all its descendants
     * found through getChildGroup. The depth goes into USER_DATA3 and VISIBLE_USER_DATA3, and the
     * groups are returned in preorder. A negative level gives depth 1, otherwise level+1. For
     * example, the root alone with level -1 gets 1, its children 2 and their children 3. Parent
     * links must not form a cycle, or the recursion never ends.
     */
    public List<Group> setLevelIndex(List<Group> list, Integer level, Integer parent) {
    	List<Group> child = new ArrayList<Group>();
    	Integer parentGroup = -1;
    	Integer levelCount = 0;
    	if(level < 0){
    		levelCount = 1;
    		logger.debug("Current level  "+levelCount);
    	}else{
    		levelCount = level+1;    		
    		logger.debug("Current level  "+levelCount);
    	}
    	if(parent != null && parent > 0) {
    		parentGroup = parent;    		
    	} else {
    		parentGroup = getRootGroup();
    		logger.debug("Current group "+parentGroup);
    	}
    	logger.debug("Set current level to child groups "+levelCount);
    	if(!list.isEmpty() && list != null) {    		
    		
    		for(Group group : list){
    			group.setUSER_DATA3(levelCount);
    			group.setVISIBLE_USER_DATA3(levelCount);
    			child.add(group);
    			// Children are searched in the whole group list, not only in list, so every
    			// descendant is reached from a single starting group.
    			child.addAll(setLevelIndex(getChildGroup(this.getListGroups(), group.getUSER_DATA1()), levelCount, group.getUSER_DATA1()));
    		}   	
    		return child;
    	}else {
    		return child;
    	}
    }
    
    /**
     * Returns rootId when some group has that USER_DATA1, otherwise null.
     */
    public Integer getRootGroup() {
    	Integer r = null;
    	
    	for (Group thisGroup : this.getListGroups()) {
	    	if(thisGroup.getUSER_DATA1().intValue() == rootId.intValue()) {
	    		logger.debug("I found root group "+thisGroup.getUSER_DATA1());
	    		r = thisGroup.getUSER_DATA1();
	    	}
	    }
		return r;
    }
    
    /**
     * Collects groups whose USER_DATA2 parent id equals id, and returns an empty list for a null
     * id.
     */
    public List<Group> getChildGroup(List<Group> list, Integer id) {
    	List<Group> child = new ArrayList<Group>();
    	if(!list.isEmpty() && list != null && id != null){
	    	for (Group thisGroup : list) {
		    	if(thisGroup.getUSER_DATA2().intValue() == id.intValue()) {
		    		logger.debug("I found child "+thisGroup.getUSER_DATA1());
		    		child.add(thisGroup);
		    	}
		    }
	    	return child;
    	}else{
    		return child;
    	}    	
    }
    
    /**
     * Returns the first group whose USER_DATA1 equals id, or null for a null id or no match. The
     * Integer is unboxed, so values compare numerically.
     */
    public Group getGroup(Integer id) {
    	if(id != null) {
    		for (Group thisGroup : this.getListGroups()) {
		    	if(thisGroup.getUSER_DATA1() == id.intValue()) {
		    		logger.debug("I found group "+thisGroup.getUSER_DATA1());
		    		return thisGroup;
		    	}
		    }
    	}
		return null;
    }
    
    /**
     * Stores the branch of each user's department in USER_DATA3 and VISIBLE_USER_DATA3.
     */
    public void setBranch() {
    	List<User> list = new ArrayList<User>();
    	for (User thisUser : this.getListUsers()) {
	    	 thisUser.setUSER_DATA3(searchBranch(thisUser.getUSER_DATA2()));
	    	 thisUser.setVISIBLE_USER_DATA3(thisUser.getUSER_DATA3());
	    	 list.add(thisUser);
	    	 logger.debug("Set Branch ID to "+thisUser.getUSER_DATA3());
	    }	
    	this.setListUsers(list);  	
    }
    
    /**
     * Climbs the parent chain through USER_DATA2 until it reaches a group at level 1, and returns
     * that group's USER_DATA1. For example, department 300 at level 3 under 200 at level 2 under
     * 100 at level 1 yields 100. It returns null for a null or non-positive id, or when a group on
     * the way isn't loaded.
     */
    public Integer searchBranch(Integer gid) {
    	Integer id = null;    	
    	if(gid != null && gid >= 1){
    		
    		Group g = this.getGroup(gid);
    		if(g != null) {
    			logger.debug("Current Org Unit level  "+g.getUSER_DATA3());
    			if(g.getUSER_DATA3() != null && g.getUSER_DATA3() == 1){
    			    id = g.getUSER_DATA1();
    			    return id;
    			}else{
    			    id = searchBranch(g.getUSER_DATA2());
    			    return id;
    			}  			
    		}    		    		
    	}    	
    	return id;
    	
    }
    
    /**
     * Returns the first user whose USER_DATA1 equals id, or null for a null id or no match.
     */
    public User getUser(Integer id) {
    	if(id != null) {
    		for (User thisUser : this.getListUsers()) {
		    	if(thisUser.getUSER_DATA1().intValue() == id.intValue()) {
		    		logger.debug("I found user "+thisUser.getUSER_DATA1());
		    		return thisUser;
		    	}
		    }
    	}
		return null;
    }
}
