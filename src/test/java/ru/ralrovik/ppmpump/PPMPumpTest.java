/*
 * Before each test, a new PPMPump is built with its output files under target, and stubs/ppm.sql
 * is run on the pump's own data source, so the JdbcTemplate reads the pump's database. Jobs that
 * reach the import client run on a helper thread that is stopped at its wait. After that, the
 * interface tables are read back as colon-joined strings. The last two tests give
 * SynchronizeManager lines directly, to check how file fields are parsed.
 */
package ru.ralrovik.ppmpump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dao.Group;
import dao.User;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The modes as main joins them, on conf/PPMPump.xml, the directory stand-in and the database
 * stand-in loaded from stubs/ppm.sql.
 */
public class PPMPumpTest {

	private static final String USERS = "target/Users-test.csv";
	private static final String GROUPS = "target/Groups-test.csv";

	private PPMPump pump;
	private JdbcTemplate db;

	@Before
	public void loadDatabase() {
		pump = new PPMPump(null, GROUPS, USERS);
		db = new JdbcTemplate(pump.dataSource);
		db.execute("RUNSCRIPT FROM 'stubs/ppm.sql'");
	}

	/**
	 * Runs a job up to the import client: it ends there when the client is missing, and is
	 * interrupted in the two-minute wait after it when the client is there.
	 */
	private static void runToImportClient(final Callable<Void> job) throws InterruptedException {
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					job.call();
				} catch (Exception e) {
					// stopped at the import client
				}
			}
		};
		thread.start();
		// Polls every 50 ms until the job ends, whether it finished, threw, or was interrupted.
		while (thread.isAlive()) {
			StackTraceElement[] stack = thread.getStackTrace();
			for (int i = 1; i < stack.length; i++) {
				// Interrupts when a frame whose method name starts with sleep sits directly above
				// a PPMPump frame, that is, when PPMPump itself is waiting. Later polls may
				// interrupt again until the thread leaves the sleep.
				if (stack[i - 1].getMethodName().startsWith("sleep") && stack[i].getClassName().equals(PPMPump.class.getName())) {
					thread.interrupt();
				}
			}
			thread.join(50);
		}
	}

	private static String read(String file) throws IOException {
		return new String(Files.readAllBytes(Paths.get(file)), "UTF-8");
	}

	private Object rows(String sql) {
		// Returns the single column of each row as a string, in query order, for comparison with
		// Arrays.asList.
		return db.queryForList(sql, String.class);
	}

	@Test
	public void exportWritesUnknownUsersAndTheSyncedTree() throws IOException {
		pump.exportToFile();
		// Only user 100006, who is absent from the directory, is written; null fields are written
		// out as the word null.
		assertEquals("100006:OLDUSER:olduser:old.user@example.com:Old:User:null:null:null:CORP:1099:1099:50000130:50000130:null:PETROV:null:RUSSIAN:34488\n",
				read(USERS));
		String groups = read(GROUPS);
		assertEquals(6, groups.split("\n").length);
		assertTrue(groups.contains("RUSSIAN:30102:Sales North:null:Sales:1002:PETROV:"));
		assertTrue(groups.contains("RUSSIAN:null:IT Support:null:IT:1005:KOZLOV:"));
		assertTrue(groups.contains(":50000128:50000128:0:0\n"));
	}

	@Test
	public void syncPushesOnlyChangedRows() throws Exception {
		runToImportClient(() -> {
			pump.doRun();
			return null;
		});
		// Org units are stored as "name (id)", with USER_DATA3 as the depth below Head Office: 0
		// for Head Office, 1 for Sales and IT, 2 for their children. Finance is not among the
		// pushed rows.
		assertEquals(Arrays.asList("Head Office (50000128)::0", "IT (50000133):Head Office (50000128):1", "IT Support (50000134):IT (50000133):2",
				"Sales (50000130):Head Office (50000128):1", "Sales North (50000131):Sales (50000130):2"),
				rows("SELECT ORG_UNIT_NAME || ':' || PARENT_ORG_UNIT_NAME || ':' || USER_DATA3 FROM KRSC_ORG_UNITS_INT ORDER BY 1"));
		// On users, USER_DATA3 holds the branch id; user 100001 has neither a manager nor a
		// branch.
		assertEquals(Arrays.asList("100001::", "100002:IVANOV:50000130", "100003:PETROV:50000130", "100004::50000132", "100005:IVANOV:50000133"),
				rows("SELECT USER_ID || ':' || MANAGER_USERNAME || ':' || USER_DATA3 FROM KNTA_USERS_INT ORDER BY 1"));
		assertEquals(Arrays.asList("IT Support (50000134)"), rows("SELECT ORG_UNIT_NAME FROM KRSC_ORG_UNIT_MEMBERS_INT WHERE USER_ID = 100005"));
		assertTrue(read(USERS).startsWith("100006:OLDUSER:"));
	}

	@Test
	public void testModePushesTheOneUserAndEveryGroup() throws Exception {
		runToImportClient(() -> {
			// Expects only this user's row, with group 50000131 and branch 50000130, and four org
			// units, none of them from IT.
			pump.testimport("sidor.sidorov@example.com");
			return null;
		});
		assertEquals(Arrays.asList("100003:50000131:50000130"), rows("SELECT USER_ID || ':' || USER_DATA2 || ':' || USER_DATA3 FROM KNTA_USERS_INT"));
		assertEquals(Arrays.asList("Finance (50000132)", "Head Office (50000128)", "Sales (50000130)", "Sales North (50000131)"),
				rows("SELECT ORG_UNIT_NAME FROM KRSC_ORG_UNITS_INT ORDER BY 1"));
	}

	@Test
	public void importReadsBackTheExportedFiles() throws Exception {
		pump.exportToFile();
		runToImportClient(() -> {
			// main takes the mode first, then the users file, then the groups file.
			PPMPump.main(new String[] { "import", USERS, GROUPS });
			return null;
		});
		// Groups read back from the files carry no USER_DATA3, unlike the ones pushed by doRun.
		assertEquals(Arrays.asList("Finance (50000132):", "Head Office (50000128):", "IT (50000133):", "IT Support (50000134):",
				"Sales (50000130):", "Sales North (50000131):"),
				rows("SELECT ORG_UNIT_NAME || ':' || USER_DATA3 FROM KRSC_ORG_UNITS_INT ORDER BY 1"));
		assertEquals(Arrays.asList("100006:50000130:PETROV:34488"),
				rows("SELECT USER_ID || ':' || USER_DATA2 || ':' || MANAGER_USERNAME || ':' || GROUP_ID FROM KNTA_USERS_INT"));
		assertEquals(Arrays.asList("100006:OLDUSER"), rows("SELECT USER_ID || ':' || USERNAME FROM KRSC_ORG_UNIT_MEMBERS_INT"));
	}

	@Test
	public void importWithAMissingFileLeavesTheInterfaceTables() throws Exception {
		// The pre-inserted rows act as markers: when either file is missing they must still be
		// there, so import leaves the tables untouched.
		db.update("INSERT INTO KNTA_USERS_INT (USER_ID) VALUES (?)", 100006);
		db.update("INSERT INTO KRSC_ORG_UNITS_INT (ORG_UNIT_NAME) VALUES (?)", "Sales (50000130)");
		pump.exportToFile();
		// The first pair lacks the users file, the second lacks the groups file.
		for (final String[] files : new String[][] { { "target/Missing.csv", GROUPS }, { USERS, "target/Missing.csv" } }) {
			runToImportClient(() -> {
				PPMPump.main(new String[] { "import", files[0], files[1] });
				return null;
			});
			assertEquals(Arrays.asList("100006"), rows("SELECT USER_ID FROM KNTA_USERS_INT"));
			assertEquals(Arrays.asList("Sales (50000130)"), rows("SELECT ORG_UNIT_NAME FROM KRSC_ORG_UNITS_INT"));
		}
	}

	@Test
	public void fileNumbersThatAreNotAllDigitsBecomeMinusOne() throws IOException {
		SynchronizeManager sync = new SynchronizeManager();
		// The fields x7, null and -3 all read as -1, since a minus sign is not a digit, while
		// 50000130, 34488 and the manager name M are kept.
		sync.UserFromFile(new BufferedReader(new StringReader("x7:U:u:u@e:F:L:null:D:null:CORP:5:5:null:50000130:-3:M:null:RUSSIAN:34488")));
		User user = sync.getListUsers().get(0);
		assertEquals(Arrays.asList(-1, -1, -1, 50000130, -1, 34488), Arrays.asList(user.getUSER_ID(), user.getDEPARTMENT_ID(),
				user.getUSER_DATA2(), user.getVISIBLE_USER_DATA2(), user.getMANAGER_USER_ID(), user.getGROUP_ID()));
		assertEquals("M", user.getMANAGER_USERNAME());
	}

	@Test
	public void emptyTrailingFieldsAreReadAsMinusOne() throws IOException {
		SynchronizeManager sync = new SynchronizeManager();
		// The group line ends in two empty fields, which give -1 for USER_DATA2 and
		// VISIBLE_USER_DATA2; the user line's empty last field gives GROUP_ID -1.
		sync.GroupFromFile(new BufferedReader(new StringReader("RUSSIAN:30101:Sales:30100:Head Office:1002:PETROV:null:Y:MegaWCF:Y:ppmadm:null:34488:50000130:50000130::")));
		sync.UserFromFile(new BufferedReader(new StringReader("100006:OLDUSER:olduser:old.user@example.com:Old:User:null:null:null:CORP:1099:1099:50000130:50000130:null:PETROV:null:RUSSIAN:")));
		Group group = sync.getListGroups().get(0);
		assertEquals(Arrays.asList(50000130, -1, -1, -1), Arrays.asList(group.getUSER_DATA1(), group.getUSER_DATA2(), group.getVISIBLE_USER_DATA2(),
				sync.getListUsers().get(0).getGROUP_ID()));
	}
}
