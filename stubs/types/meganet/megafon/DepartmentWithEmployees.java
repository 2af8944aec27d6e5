/*
 * Stand-in for the MegaWCF service client's department-with-employees answer: only the department
 * getter the program calls.
 */
package types.meganet.megafon;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class DepartmentWithEmployees {

	private final OrgDepartment department;

	public DepartmentWithEmployees(OrgDepartment department) {
		this.department = department;
	}

	public JAXBElement<OrgDepartment> getDepartment() {
		return new JAXBElement<OrgDepartment>(new QName("Department"), OrgDepartment.class, department);
	}
}
