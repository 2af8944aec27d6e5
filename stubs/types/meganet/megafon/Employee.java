/*
 * Stand-in for the MegaWCF service client's employee type: only the getters the program calls.
 */
package types.meganet.megafon;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class Employee {

	private final Integer id;
	private final String userName;
	private final String firstName;
	private final String lastName;
	private final String workEMail;
	private final String phone;
	private final Integer departmentId;
	private OrgDepartment department;
	private Employee manager;

	public Employee(Integer id, String userName, String firstName, String lastName, String workEMail, String phone,
			Integer departmentId) {
		this.id = id;
		this.userName = userName;
		this.firstName = firstName;
		this.lastName = lastName;
		this.workEMail = workEMail;
		this.phone = phone;
		this.departmentId = departmentId;
	}

	public void setDepartment(OrgDepartment department) {
		this.department = department;
	}

	public void setManager(Employee manager) {
		this.manager = manager;
	}

	public Integer getId() {
		return id;
	}

	public JAXBElement<String> getUserName() {
		return text("UserName", userName);
	}

	public JAXBElement<String> getFirstName() {
		return text("FirstName", firstName);
	}

	public JAXBElement<String> getLastName() {
		return text("LastName", lastName);
	}

	public JAXBElement<String> getWorkEMail() {
		return text("WorkEMail", workEMail);
	}

	/**
	 * An employee without a phone gives a nil element.
	 */
	public JAXBElement<String> getPhone() {
		return text("Phone", phone);
	}

	public JAXBElement<Integer> getDepartmentId() {
		return new JAXBElement<Integer>(new QName("DepartmentId"), Integer.class, departmentId);
	}

	public JAXBElement<OrgDepartment> getDepartment() {
		return new JAXBElement<OrgDepartment>(new QName("Department"), OrgDepartment.class, department);
	}

	/**
	 * An employee without a manager gives a nil element.
	 */
	public JAXBElement<Employee> getManager() {
		return new JAXBElement<Employee>(new QName("Manager"), Employee.class, manager);
	}

	private static JAXBElement<String> text(String name, String value) {
		return new JAXBElement<String>(new QName(name), String.class, value);
	}
}
