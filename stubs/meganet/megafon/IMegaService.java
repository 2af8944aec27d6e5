/*
 * Stand-in for the MegaWCF staff directory web-service client: the three calls the program makes.
 * MegaService answers them from a local directory file.
 */
package meganet.megafon;

import types.meganet.megafon.DepartmentWithEmployees;
import types.meganet.megafon.Employee;
import types.meganet.megafon.OrgDepartment;

public interface IMegaService {

	/**
	 * The department with this id, or null when the directory has none; the flag is not used here.
	 */
	OrgDepartment getDepartmentInfo(Integer departmentId, Boolean flag);

	/**
	 * The department with this id, or null when the directory has none.
	 */
	DepartmentWithEmployees getDepartmentUsersInfo(Integer departmentId);

	/**
	 * The employee with this work e-mail, case ignored, or null when the directory has none.
	 */
	Employee getUserInfoByEmail(String eMail);
}
