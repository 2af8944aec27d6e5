/*
 * Stand-in for the MegaWCF staff directory web-service client. Instead of calling the service it
 * reads a colon-separated directory file, named by the system property megawcf.data (default
 * stubs/megawcf.txt); blank lines and lines starting with # are skipped. A line of 4 fields is a
 * department: id, parent id, name, content-owner employee id. A line of 8 fields is an employee:
 * id, user name, first name, last name, work e-mail, phone, department id, manager employee id.
 * An empty owner, manager or phone is answered as a nil element.
 */
package meganet.megafon;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import types.meganet.megafon.DepartmentWithEmployees;
import types.meganet.megafon.Employee;
import types.meganet.megafon.OrgDepartment;

public class MegaService implements IMegaService {

	private final Map<Integer, OrgDepartment> departments = new HashMap<Integer, OrgDepartment>();
	private final Map<Integer, Employee> employees = new HashMap<Integer, Employee>();

	public MegaService() {
	}

	/**
	 * Reads the directory file and answers from it.
	 */
	public IMegaService getWSHttpBindingIMegaService() {
		String file = System.getProperty("megawcf.data", "stubs/megawcf.txt");
		List<String[]> lines = new ArrayList<String[]>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split(":", -1);
				if (f.length == 4) {
					departments.put(id(f[0]), new OrgDepartment(id(f[0]), id(f[1]), f[2]));
				} else {
					employees.put(id(f[0]), new Employee(id(f[0]), f[1], f[2], f[3], f[4], f[5].length() == 0 ? null : f[5], id(f[6])));
				}
				lines.add(f);
			}
			reader.close();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read MegaWCF directory file " + file, e);
		}
		for (String[] f : lines) {
			if (f.length == 4) {
				departments.get(id(f[0])).setContentOwner(employees.get(id(f[3])));
			} else {
				employees.get(id(f[0])).setDepartment(departments.get(id(f[6])));
				employees.get(id(f[0])).setManager(employees.get(id(f[7])));
			}
		}
		return this;
	}

	@Override
	public OrgDepartment getDepartmentInfo(Integer departmentId, Boolean flag) {
		return departments.get(departmentId);
	}

	@Override
	public DepartmentWithEmployees getDepartmentUsersInfo(Integer departmentId) {
		OrgDepartment department = departments.get(departmentId);
		return department == null ? null : new DepartmentWithEmployees(department);
	}

	@Override
	public Employee getUserInfoByEmail(String eMail) {
		for (Employee employee : employees.values()) {
			if (employee.getWorkEMail().getValue().equalsIgnoreCase(eMail)) {
				return employee;
			}
		}
		return null;
	}

	private static Integer id(String field) {
		return field.length() == 0 ? null : Integer.valueOf(field);
	}
}
