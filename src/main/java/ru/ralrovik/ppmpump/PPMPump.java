/*
 * Command-line tool that moves users and org units between database tables reached through two
 * DAOs, CSV files and a web-service client, in one of four modes picked by the first argument. The
 * constructor wires the data source and mailer from a Spring XML file and resolves both file
 * paths, and each mode then fills the shared SynchronizeManager from the files or from the
 * database. Sync, test and export run doSync against the web service, while sync, import and test
 * insert rows and then start an external import script and wait two minutes.
 */
package ru.ralrovik.ppmpump;

import dao.Group;
import dao.GroupDao;
import dao.OracleDao;
import dao.User;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import meganet.megafon.IMegaService;
import meganet.megafon.MegaService;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.xml.XmlBeanFactory;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

import ru.ralrovik.messenger.Messenger;

public class PPMPump {

	static Logger logger = Logger.getLogger(PPMPump.class);

	/**
	 * Both paths sit under the working directory; import reads them, while sync and export
	 * overwrite them.
	 */
	protected File fGroups, fUsers;

	protected String login = "ppmadm";
	protected String password = "<password>";

	protected OracleDao dao;
	protected GroupDao groupdao;

	/**
	 * Field initializers run before either constructor body, so every instance builds this service
	 * port whatever the mode.
	 */
	protected final MegaService service = new MegaService();
	protected final IMegaService client = service.getWSHttpBindingIMegaService();
	protected DriverManagerDataSource dataSource;
	/**
	 * Starts empty from the constructor; doRun, testimport and exportToFile replace it with one
	 * seeded from database lists, while import fills the empty one from the files.
	 */
	protected SynchronizeManager sync;
	protected Messenger messenger;

	public PPMPump() {
	}

	/**
	 * Paths are joined to user.dir, so with user.dir /opt/pump and groups g.csv the group file is
	 * /opt/pump/g.csv, and a null name falls back to Groups.csv or Users.csv. The XML must define
	 * beans named dataSource and mailMail, and the cast fails if dataSource is not a
	 * DriverManagerDataSource.
	 */
	public PPMPump(String dburl, String groups, String users) {
		this();
		logger.info("PPMPump init ...");
		logger.debug("Create User dao.");
		dao = new OracleDao();
		logger.debug("Create Group dao.");
		groupdao = new GroupDao();
		String sysDelimiter = System.getProperty("file.separator");
		logger.debug("Init data sources");
		String home = System.getProperty("user.dir");
		Resource rs = new FileSystemResource(home + sysDelimiter + "conf" + sysDelimiter + "PPMPump.xml");
		BeanFactory factory = new XmlBeanFactory(rs);
		dataSource = (DriverManagerDataSource) factory.getBean("dataSource");
		dao.setDataSource(dataSource);
		groupdao.setDataSource(dataSource);
		messenger = (Messenger) factory.getBean("mailMail");
		if (groups != null) {
			fGroups = new File(home + sysDelimiter + groups);
			logger.debug("Open group file " + home + sysDelimiter + groups);
		} else {
			fGroups = new File(home + sysDelimiter + "Groups.csv");
			logger.debug("Open group file " + home + sysDelimiter + "Groups.csv");
		}
		if (users != null) {
			fUsers = new File(home + sysDelimiter + users);
			logger.debug("Open users file " + home + sysDelimiter + users);
		} else {
			fUsers = new File(home + sysDelimiter + "Users.csv");
			logger.debug("Open users file " + home + sysDelimiter + "Users.csv");
		}

		sync = new SynchronizeManager();
	}

	/**
	 * args[1] is the users file and the optional args[2] the groups file. The mode is matched with
	 * contains in the order export, import, sync, test, so an argument such as testsync runs sync;
	 * test also reads args[3] as an e-mail, so it needs four arguments.
	 */
	public static void main(String[] args) throws NoSuchAlgorithmException, KeyManagementException,
			MalformedURLException, FileNotFoundException, IOException {

		try {
			
	        ClassLoader cl = Thread.currentThread().getContextClassLoader();
	        URL url = cl.getResource("conf" + System.getProperty("file.separator") + "log4j.properties");
	        PropertyConfigurator.configure(url);
	        
			// Fewer than two arguments print the count and the usage and exit with status 1.
			if (args.length < 2) {
				System.out.println(args.length);
				printUsage();
				System.exit(1);
			}
			String dburl = null;
			String fusers = args[1];
			String fgroups = args.length > 2 ? args[2] : null;
			if (args[0].contains("export")) {
				logger.info("Export ...");
				PPMPump pump = new PPMPump(dburl, fgroups, fusers);
				pump.exportToFile();
			} else if (args[0].contains("import")) {
				logger.info("Import ...");
				PPMPump pump = new PPMPump(dburl, fgroups, fusers);
				pump.usersFromFile();
				pump.groupsFromFile();
				pump.importfromfile();
			} else if (args[0].contains("sync")) {
				logger.info("Synchronize ...");
				PPMPump pump = new PPMPump(dburl, fgroups, fusers);
				pump.doRun();
			} else if (args[0].contains("test")) {
				logger.info("Testimport ...");
				PPMPump pump = new PPMPump(dburl, fgroups, fusers);
				pump.testimport(args[3]);
			} else {
				printUsage();
				System.exit(1);
			}

		} catch (Exception e) {
			// Every exception from any mode, including a missing fourth argument for test, ends
			// here: it is printed and logged, and main returns normally.
			e.printStackTrace();
			logger.error("Sync fault with error: ", e);
		}
	}

	/**
	 * Clears the same tables that doRun clears, inserts every group from the file-filled manager
	 * and then every user with no change filter, and starts the import script.
	 */
	private void importfromfile() throws IOException, InterruptedException {
		dao.deleteAll();
		groupdao.deleteAll();
		logger.info("Push new Org Unit data into DB PPM");
		for (Group myGroup : sync.getListGroups()) {
			groupdao.insert(myGroup);
		}
		logger.info("Push new Users data into DB PPM");
		for (User myUser : sync.getListUsers()) {
			dao.insert(myUser);
		}
		// exec starts the script without waiting for it to finish; the 120000 ms sleep gives it
		// two minutes before the run logs its end.
		Runtime.getRuntime().exec("/PPM-pump/ppmclient/ppmimport.sh");
		Thread.sleep(120000);
		logger.info("Ending sync.");
	}

	/**
	 * Runs in this order: groups sync first, users sync next with the group DAO, then the list is
	 * rebuilt as a levelled tree, branches are set and groups sync again on the rebuilt list.
	 */
	public void doSync(IMegaService client) throws IOException {
		sync.SyncGroup(client);
		sync.SyncUser(client, groupdao);
		// Rebuilds the group list as the tree under the root group, starting at level 0, then
		// appends the root group itself, when it is held, which sits outside that tree.
		List<Group> g = new ArrayList<Group>(
				sync.setLevelIndex(sync.getChildGroup(sync.getListGroups(), sync.getRootGroup()), 0, sync.getRootGroup()));
		if (sync.getRootGroup() != null) g.add(sync.getGroup(sync.getRootGroup()));
		sync.setListGroups(g);
		sync.setBranch();
		logger.info("How many groups " + g.size());
		sync.setListGroups(g);
		sync.SyncGroup(client);
	}

	/**
	 * A missing file is printed and rethrown, which stops import; any other IOException is only
	 * printed and the run goes on.
	 */
	public void groupsFromFile() throws FileNotFoundException {
		try {
			FileReader fr = new FileReader(fGroups);
			BufferedReader bis = new BufferedReader(fr);
			sync.GroupFromFile(bis);
			fr.close();
			bis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same handling as groupsFromFile, for the users file; main calls it first.
	 */
	public void usersFromFile() throws FileNotFoundException {
		try {
			FileReader fr = new FileReader(fUsers);
			BufferedReader bis = new BufferedReader(fr);
			sync.UserFromFile(bis);
			fr.close();
			bis.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Snapshots all users and groups before clearing the tables, runs the web-service sync on that
	 * snapshot, and then inserts only the rows it flagged as changed.
	 */
	public void doRun() throws IOException, InterruptedException {
		// Users and Group from DB PPM
		List<User> list = dao.selectAll();
		List<Group> grouplist = groupdao.selectAll();
		// KNTA_USERS and KRSC_ORG_UNITS are read into memory; only the *_INT interface tables are
		// emptied, for the changed rows below.
		dao.deleteAll();
		groupdao.deleteAll();
		sync = new SynchronizeManager(grouplist, list);
		// Sync to megawcf
		doSync(client);
		// Push to PPM DB
		logger.info("Push new Org Unit data into DB PPM");
		for (Group myGroup : sync.getListGroups()) {
			if (myGroup.getChange()) {
				groupdao.insert(myGroup);
			}
		}
		logger.info("Push new Users data into DB PPM");
		for (User myUser : sync.getListUsers()) {
			if (myUser.getChange()) {
				dao.insert(myUser);
			}
		}
		// Save to file
		FileOutputStream f = new FileOutputStream(fUsers);
		OutputStreamWriter p = new OutputStreamWriter(f, "UTF-8");
		sync.DumpUserToFile(p);
		p.close();
		f = new FileOutputStream(fGroups);
		p = new OutputStreamWriter(f, "UTF-8");
		sync.DumpGroupToFile(p);
		p.close();
		// Exec PPM import
		Runtime.getRuntime().exec("/PPM-pump/ppmclient/ppmimport.sh");
		Thread.sleep(120000);
		// The mail goes out only after the two-minute wait.
		messenger.sendMail(" Master ", "Users have not found in MegaWCF are listed in attached file");
		logger.info("Ending sync.");
	}

	/**
	 * Like doRun, but loads only the users matching one e-mail, and inserts every group and user
	 * whether changed or not.
	 */
	public void testimport(String eMail) throws IOException, InterruptedException {
		// Only the *_INT interface tables are cleared; the selects read KNTA_USERS and KRSC_ORG_UNITS.
		dao.deleteAll();
		groupdao.deleteAll();
		List<User> list = dao.select(eMail);
		List<Group> grouplist = groupdao.selectAll();
		sync = new SynchronizeManager(grouplist, list);
		doSync(client);
		// Push to PPM DB
		logger.info("Push new Org Unit data into DB PPM");
		for (Group myGroup : sync.getListGroups()) {
			groupdao.insert(myGroup);
		}
		logger.info("Push new Users data into DB PPM");
		for (User myUser : sync.getListUsers()) {
			dao.insert(myUser);
		}
		Runtime.getRuntime().exec("/PPM-pump/ppmclient/ppmimport.sh");
		Thread.sleep(120000);
		messenger.sendMail(" Master ", "Users have not found in MegaWCF are listed in attached file");
		logger.info("Ending sync.");
	}

	/**
	 * Same reading and sync as doRun, then only overwrites both files: no tables are cleared and
	 * no rows inserted here, no script is run and no mail is sent.
	 */
	public void exportToFile() throws IOException {
		// Users and Group from DB PPM
		List<User> list = dao.selectAll();
		List<Group> grouplist = groupdao.selectAll();
		sync = new SynchronizeManager(grouplist, list);
		// Sync to megawcf
		doSync(client);
		// Save to file
		FileOutputStream f = new FileOutputStream(fUsers);
		OutputStreamWriter p = new OutputStreamWriter(f, "UTF-8");
		sync.DumpUserToFile(p);
		p.close();
		f = new FileOutputStream(fGroups);
		p = new OutputStreamWriter(f, "UTF-8");
		sync.DumpGroupToFile(p);
		p.close();

	}

	/**
	 * Goes to the logger at info level, not to standard output.
	 */
	private static void printUsage() {
		logger.info("Usage: java -jar PPM-client.jar <Login>/<Password>@<FQDN>:<Port>:<Database> <target> [<Users File> <Groups File>]");
	}
}
