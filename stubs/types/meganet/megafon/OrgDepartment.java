/*
 * Stand-in for the MegaWCF service client's department type: only the getters the program calls.
 */
package types.meganet.megafon;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class OrgDepartment {

	private final Integer id;
	private final Integer parentId;
	private final String departmentName;
	private Employee contentOwner;

	public OrgDepartment(Integer id, Integer parentId, String departmentName) {
		this.id = id;
		this.parentId = parentId;
		this.departmentName = departmentName;
	}

	public void setContentOwner(Employee contentOwner) {
		this.contentOwner = contentOwner;
	}

	public Integer getID() {
		return id;
	}

	public Integer getParentId() {
		return parentId;
	}

	public JAXBElement<String> getDepartmentName() {
		return new JAXBElement<String>(new QName("DepartmentName"), String.class, departmentName);
	}

	/**
	 * A department without an owner gives a nil element.
	 */
	public JAXBElement<Employee> getContentOwner() {
		return new JAXBElement<Employee>(new QName("ContentOwner"), Employee.class, contentOwner);
	}
}
