/*
 * Each test runs Group.SyncMegaWCF or User.SyncMegaWCF against a directory client, then checks
 * which flags were set and which local fields were overwritten. The first two tests use the
 * file-backed MegaService stub. The last one passes an anonymous IMegaService, so it can build the
 * nil-name case without a file.
 */
package dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import meganet.megafon.IMegaService;
import meganet.megafon.MegaService;

import org.junit.Test;

import types.meganet.megafon.DepartmentWithEmployees;
import types.meganet.megafon.Employee;
import types.meganet.megafon.OrgDepartment;

/**
 * The change and sync flags of Group and User sync against the directory stand-in.
 */
public class SyncMegaWCFTest {

	/**
	 * Reads the directory file named by megawcf.data, by default stubs/megawcf.txt; JUnit makes a
	 * new instance for each test, so the file is read once per test.
	 */
	private final IMegaService client = new MegaService().getWSHttpBindingIMegaService();

	@Test
	public void groupIsChangedOnlyWhenItDiffersFromTheDirectory() {
		Group finance = new Group(34488);
		finance.setUSER_DATA1(50000132);
		finance.setORG_UNIT_NAME("Finance");
		finance.setUSER_DATA2(50000128);
		finance.setPARENT_ORG_UNIT_NAME("Head Office");
		finance.SyncMegaWCF(client);
		// The four fields that are set all match the directory's department 50000132, so nothing
		// is marked changed.
		assertFalse(finance.getChange());

		finance.setORG_UNIT_NAME("Old Finance");
		finance.SyncMegaWCF(client);
		// A local name that differs sets the change flag and is replaced by the directory's name.
		assertTrue(finance.getChange());
		assertEquals("Finance", finance.getORG_UNIT_NAME());
	}

	@Test
	public void userSyncTellsAFoundUserFromAChangedOne() {
		User anna = new User(34488);
		anna.setFIRST_NAME("Anna");
		anna.setLAST_NAME("Smirnova");
		anna.setEMAIL_ADDRESS("anna.smirnova@example.com");
		anna.setDEPARTMENT_MEANING("Finance");
		anna.setUSER_DATA1(1004);
		anna.setVISIBLE_USER_DATA1(1004);
		anna.setUSER_DATA2(50000132);
		anna.setVISIBLE_USER_DATA2(50000132);
		anna.SyncMegaWCF(client);
		// Found by e-mail with matching values: synced but not changed.
		assertTrue(anna.getSync());
		assertFalse(anna.getChange());

		anna.setUSER_DATA2(50000130);
		anna.SyncMegaWCF(client);
		assertTrue(anna.getChange());
		// The local department 50000130 is overwritten with the directory's 50000132.
		assertEquals(Integer.valueOf(50000132), anna.getUSER_DATA2());

		User unknown = new User(34488);
		unknown.setEMAIL_ADDRESS("old.user@example.com");
		unknown.SyncMegaWCF(client);
		// An e-mail the directory lacks leaves both flags false.
		assertFalse(unknown.getSync());
		assertFalse(unknown.getChange());
	}

	@Test
	public void nilNamesFallBackAndANilDepartmentKeepsTheLocalOne() {
		// An employee with no first name, last name, phone or department id; the stub wraps each
		// of these as a nil element.
		final Employee nemo = new Employee(1007, "NEMO", null, null, "nemo@example.com", null, null);
		IMegaService directory = new IMegaService() {
			public OrgDepartment getDepartmentInfo(Integer departmentId, Boolean flag) {
				return null;
			}

			public DepartmentWithEmployees getDepartmentUsersInfo(Integer departmentId) {
				return null;
			}

			public Employee getUserInfoByEmail(String eMail) {
				return nemo;
			}
		};
		User user = new User(34488);
		user.setUSERNAME("NEMO");
		user.setLOGON_IDENTIFIER("nemo");
		user.setFIRST_NAME("Nemo");
		user.setEMAIL_ADDRESS("nemo@example.com");
		user.setDEPARTMENT_MEANING("Sales");
		user.setUSER_DATA2(50000130);
		user.setVISIBLE_USER_DATA2(50000130);
		user.SyncMegaWCF(directory);
		assertTrue(user.getSync());
		// Expects NEMO and nemo as first and last name, the same as the user name and logon
		// identifier, while the local department and both USER_DATA2 values stay, since the
		// employee has no department.
		assertEquals(Arrays.asList("NEMO", "nemo", "Sales", 50000130, 50000130), Arrays.asList(user.getFIRST_NAME(), user.getLAST_NAME(),
				user.getDEPARTMENT_MEANING(), user.getUSER_DATA2(), user.getVISIBLE_USER_DATA2()));
	}
}
