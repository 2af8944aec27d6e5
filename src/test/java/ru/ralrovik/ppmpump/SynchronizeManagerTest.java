/*
 * Each test builds a SynchronizeManager from hand-made groups and users, then runs doSync or
 * SyncUser with the pump's directory client. It then reads back the group levels in USER_DATA3,
 * the user branches, the manager names and the groups pulled in from the directory. doSync works
 * on pump.sync, so that field is replaced before each call.
 */
package ru.ralrovik.ppmpump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import dao.Group;
import dao.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The rules doSync rests on, on groups and users held in memory, with the directory stand-in.
 */
public class SynchronizeManagerTest {

	private final PPMPump pump = new PPMPump();

	/**
	 * USER_DATA1 holds the group id and USER_DATA2 its parent id.
	 */
	private static Group group(Integer id, Integer parent, Integer manager) {
		Group group = new Group(34488);
		group.setUSER_DATA1(id);
		group.setUSER_DATA2(parent);
		group.setMANAGER_ID(manager);
		group.setORG_UNIT_NAME("Unit " + id);
		return group;
	}

	/**
	 * USER_DATA1 holds the user id and USER_DATA2 the group id.
	 */
	private static User user(String name, Integer id, Integer group, String eMail) {
		User user = new User(34488);
		user.setUSERNAME(name);
		user.setFIRST_NAME(name);
		user.setLAST_NAME(name);
		user.setUSER_DATA1(id);
		user.setUSER_DATA2(group);
		user.setEMAIL_ADDRESS(eMail);
		return user;
	}

	/**
	 * Root 50000128 (level 0 as read from the database), A 1 and B 2 under it, A1 11 under A, A11
	 * 111 under A1, and X 9 outside the tree. The users are not in the directory.
	 */
	private SynchronizeManager syncTree() throws IOException {
		Group root = group(50000128, 0, 1001);
		root.setUSER_DATA3(0);
		List<Group> groups = new ArrayList<Group>(Arrays.asList(root, group(1, 50000128, 101), group(11, 1, null),
				group(111, 11, 104), group(2, 50000128, 101), group(9, 99, 101)));
		pump.sync = new SynchronizeManager(groups, Arrays.asList(user("R", 1001, 50000128, null), user("MA", 101, 1, null),
				user("P", 102, 1, null), user("Q", 103, 11, null), user("S", 104, 111, null), user("T", 105, 2, null),
				user("X", 106, 9, null)));
		pump.doSync(pump.client);
		return pump.sync;
	}

	@Test
	public void levelsAndBranchesFollowTheTreeUnderTheRoot() throws IOException {
		SynchronizeManager sync = syncTree();
		List<Integer> levels = new ArrayList<Integer>();
		for (Group group : sync.getListGroups()) {
			levels.add(group.getUSER_DATA1());
			levels.add(group.getUSER_DATA3());
		}
		// Group 9 has no path to the root, so it is dropped, and the root ends up last. Levels
		// count the steps to the root, so 111 to 11 to 1 to the root gives 3.
		assertEquals(Arrays.asList(1, 1, 11, 2, 111, 3, 2, 1, 50000128, 0), levels);
		List<Integer> branches = new ArrayList<Integer>();
		for (User user : sync.getListUsers()) {
			branches.add(user.getUSER_DATA3());
		}
		// A user's branch is the level-1 group above his own: users under A or its subgroups get
		// 1, T under B gets 2, and R at the root and X outside the tree get null.
		assertEquals(Arrays.asList(null, 1, 1, 1, 1, 2, null), branches);
		assertNull(sync.searchBranch(0));
	}

	@Test
	public void managerIsTheGroupManagerOrForHimselfTheParentGroupManager() throws IOException {
		// MA heads group 1, so he gets R, the root's manager, while P in the same group gets MA.
		List<String> managers = new ArrayList<String>();
		for (User user : syncTree().getListUsers()) {
			managers.add(user.getMANAGER_USERNAME());
		}
		// R heads the root, A1 has no manager, S heads A11 under A1
		assertEquals(Arrays.asList("", "R", "MA", "", "", "MA", "MA"), managers);
	}

	@Test
	public void aMissingDepartmentIsPulledInWithItsParentsUpToAHeldOne() throws IOException {
		SynchronizeManager sync = new SynchronizeManager(new ArrayList<Group>(),
				Arrays.asList(user("KOZLOV", 1005, 50000130, "oleg.kozlov@example.com")));
		sync.SyncUser(pump.client, null);
		List<Integer> pulled = new ArrayList<Integer>();
		for (Group group : sync.getListGroups()) {
			pulled.add(group.getUSER_DATA1());
		}
		// The directory places this user in 50000134, so that department and its parents 50000133
		// and 50000128 are added, child first.
		assertEquals(Arrays.asList(50000134, 50000133, 50000128), pulled);

		sync = new SynchronizeManager(Arrays.asList(group(50000133, 50000128, 1001)),
				Arrays.asList(user("KOZLOV", 1005, 50000130, "oleg.kozlov@example.com")));
		sync.SyncUser(pump.client, null);
		// With 50000133 already held, only 50000134 is added and the climb stops there.
		assertEquals(2, sync.getListGroups().size());
		assertEquals("", sync.getListUsers().get(0).getMANAGER_USERNAME());
	}

	@Test
	public void aRootThatTheDatabaseLacksIsNoBranch() throws IOException {
		pump.sync = new SynchronizeManager(Arrays.asList(group(1, 50000128, 101)), Arrays.asList(user("MA", 101, 1, null)));
		pump.doSync(pump.client);
		// The list lacks the root, so group 1 cannot reach it and is removed, leaving no groups.
		assertEquals(0, pump.sync.getListGroups().size());

		// pulled in from the directory, the root has no level
		pump.sync = new SynchronizeManager(new ArrayList<Group>(), Arrays.asList(user("IVANOV", 1001, 50000128, "ivan.ivanov@example.com")));
		pump.doSync(pump.client);
		assertEquals(Integer.valueOf(50000128), pump.sync.getListGroups().get(0).getUSER_DATA1());
		// So the user in the root gets no branch.
		assertNull(pump.sync.getListUsers().get(0).getUSER_DATA3());
	}
}
