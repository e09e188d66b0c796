/*
 * Connects to a Derby network database over JDBC, ensures a students table exists, prints its
 * rows, inserts five random students and prints their generated ids, then multiplies every
 * student's points by 1.2. main runs these steps in order on one connection. Table creation and
 * listing share one Statement, while inserting and updating each open their own statements. A
 * failure while creating or listing is logged and the run continues; a failure while inserting or
 * updating ends it.
 */
package cz.lantemex.jat2018.cv5v2;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLTransactionRollbackException;
import java.sql.Statement;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.derby.client.am.SqlException;

public class JdbcExample {

	private static Logger log = Logger.getLogger(JdbcExample.class.getName());
	private static Random random = new Random();
	private static final String[] NAMES = { "David", "Jan", "Kuba", "Noe" };

	private static String getRandomName() {
		return NAMES[random.nextInt(NAMES.length)];
	}

	public static void main(String[] args) {
		try {
			// Loads the Derby client driver explicitly; if it is missing, the error is logged and
			// main returns before connecting.
			Class.forName("org.apache.derby.jdbc.ClientDriver");
		} catch (ClassNotFoundException e) {
			log.log(Level.SEVERE, "Error. Driver not found.", e);
			return;
		}
		final String connection_string = "jdbc:derby://localhost/MyDB;create=true"; // JDBC URL pro DERBY je ve tvaru:
																					// jdbc:derby://LOKALITA:PORT/NAZEV;PARAMETRY
		final String username = "app";
		final String password = "app";

		try (Connection con = DriverManager.getConnection(connection_string, username, password)) {
			try (Statement stm = con.createStatement()) {
				createTable(stm);
				printSeparator();
				listStudents(stm);
			} catch (SQLException e) {
				log.log(Level.SEVERE, "Error.", e);
			}
			printSeparator();
			insertNewStudents(con);
			printSeparator();
			updatePoints(con);
		} catch (SQLException e) {
			log.log(Level.SEVERE, "Error.", e);
		}
	}

	private static void updatePoints(Connection con) throws SQLException {
		// A scroll-insensitive, updatable cursor is needed so that updateFloat and updateRow can
		// write each changed row back to the table.
		try (Statement stm = con.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE)) {
			try (ResultSet rs = stm.executeQuery("SELECT * from students")) {
				while (rs.next()) {
					System.out.print("Old points " + rs.getFloat("points"));
					// For example, 50 points become 60.
					rs.updateFloat("points", rs.getFloat("points") * 1.2f);
					rs.updateRow();
					// Reading the column after updateRow shows the new value.
					System.out.println(" => New points " + rs.getFloat("points"));
				}
			}
		}
	}

	private static void insertNewStudents(Connection con) throws SQLException {
		try (PreparedStatement pstm = con.prepareStatement("INSERT INTO students (name, points)VALUES(?,?)",
				Statement.RETURN_GENERATED_KEYS);) {
			for (int i = 0; i < 5; i++) {
				pstm.setString(1, getRandomName());
				// Points are random integers from 0 to 99.
				pstm.setInt(2, random.nextInt(100));
				pstm.execute();
				// Each execute inserts exactly one row, so the key set holds one row, and next
				// moves onto it before reading the id.
				try (ResultSet rs = pstm.getGeneratedKeys()) {
					rs.next();
					System.out.println("New student ID is " + rs.getInt(1));
				}
			}
		}
	}

	private static void printSeparator() {
		System.out.println();
		System.out.println("===================================================================================");
		System.out.println();
	}

	private static void listStudents(Statement stm) throws SQLException {
		try (ResultSet rs = stm.executeQuery("SELECT * FROM students")) {
			ResultSetMetaData rsmd = rs.getMetaData();
			// JDBC column indexes start at 1, so the loop runs from 1 to the column count
			// inclusive.
			for (int i = 1; i <= rsmd.getColumnCount(); ++i) {
				System.out.print(rsmd.getColumnName(i));
				System.out.print("\t");
			}
			System.out.println(
					"-----------------------------------------------------------------------------------------------");
			while (rs.next()) {
				for (int i = 1; i <= rsmd.getColumnCount(); ++i) {
					System.out.print(rs.getString(i));
					System.out.print("\t");
				}
				System.out.println();
			}
		}
	}

	private static void createTable(Statement stm) throws SQLException {
		try {
			stm.executeUpdate(
					"CREATE TABLE students (" + "id INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY,"
							+ "name VARCHAR(25),points DECIMAL(10,2)," + "PRIMARY KEY (id)) ");
		} catch (SQLTransactionRollbackException ex) {
			// Derby signals an existing table through SQLState X0Y32 on the client exception's
			// cause; only that case is tolerated, and any other rollback error is rethrown.
			if (ex.getCause() instanceof SqlException
					&& "X0Y32".equals(((SqlException) ex.getCause()).getSQLState())) {
				log.warning("Table already exist.");
			} else {
				throw (ex);
			}
		}
	}
}
