/*
 * Manages a prebuilt SQLite file that ships in the app's assets. On first run initDatabase copies
 * it into the app's databases directory; openWritableDatabase then keeps the open handle in db,
 * and every query and save method works through that handle. The save methods upsert rows into the
 * catalogue tables (teams, stages, leagues, league_groups), while the user's picks live in
 * my_teams_v2 and my_leagues_v2, which are created on demand and filled or emptied by the insert,
 * delete and clear methods. The list getters read columns by position and flag picked rows by
 * checking them against getMyTeams or getMyLeagues.
 */
package com.tallario.bongda0h.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.tallario.bongda0h.model.BallResult;
import com.tallario.bongda0h.model.League;
import com.tallario.bongda0h.model.MatchDetail;
import com.tallario.bongda0h.model.MatchResult;
import com.tallario.bongda0h.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

	// The Android's default system path of your application database.
	 private String dbPath;
	 
	private Context context;
	/**
	 * Handle used by every query and save method; it stays null until openWritableDatabase runs,
	 * and close() closes it without clearing the field.
	 */
	private SQLiteDatabase db;

	/**
	 * Registers the helper for datav3.db at schema version 1 and works out the directory that
	 * copyDatabase writes into and databaseExists checks.
	 */
	public DatabaseHelper(Context context) {
		super(context, "datav3.db", null, 1);
		this.context = context;
		// From API 17 the directory comes from the application's dataDir, so a dataDir of
		// /data/user/0/pkg gives /data/user/0/pkg/databases/; older releases build the path under
		// /data/data from the package name.
		if (Build.VERSION.SDK_INT >= 17) {
			dbPath = context.getApplicationInfo().dataDir + "/databases/";
		 } else {
			dbPath = "/data/data/" + context.getPackageName() + "/databases/";
		 }
	}

	/**
	 * Left empty because initDatabase calls getReadableDatabase before copying, so this runs on a
	 * fresh, empty file, and the real tables come from the asset that is then copied over it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transfering ByteStream.
	 * */
	private void copyDatabase() throws IOException {

		// Open your local db as the input stream
		InputStream inputStream = context.getAssets().open("datav3.db");

		// Path to the just created empty db
		String outputFileName = dbPath + "datav3.db";

		// Open the empty db as the output stream
		OutputStream outputStream = new FileOutputStream(outputFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[4096];
		int length;
		// read returns -1 at the end of the stream, which stops the loop; each pass writes only
		// the length bytes actually read into the 4096-byte buffer.
		while ((length = inputStream.read(buffer)) > 0) {
			outputStream.write(buffer, 0, length);
		}

		// Close the streams
		outputStream.flush();
		outputStream.close();
		inputStream.close();
		// Closes the connection that getReadableDatabase opened on the empty file, so the next
		// getWritableDatabase opens the copied file afresh.
		close();
	}

	/**
	 * Upserts one teams row. A plain insert is tried first; when it returns -1, such as on a key
	 * conflict, the same values overwrite the row with that id. The transaction commits only if
	 * neither call throws, and otherwise endTransaction in finally rolls it back. saveStage,
	 * saveLeague and saveLeagueGroup follow the same pattern for their tables.
	 */
	public void saveTeam(String id, String name, String league_group_id,
			String priority) {
		this.db.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("name", name);
			values.put("league_group_id", league_group_id);
			values.put("priority", priority);

			long result = this.db.insert("teams", null, values);
			if (result == -1)
				this.db.update("teams", values, "id=?",
						new String[] { values.getAsString("id") });

			this.db.setTransactionSuccessful();
		} finally {
			this.db.endTransaction();
		}
	}

	public void saveStage(String id, String name, String league_id) {
		this.db.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("name", name);
			values.put("league_id", league_id);

			long result = this.db.insert("stages", null, values);
			if (result == -1)
				this.db.update("stages", values, "id=?",
						new String[] { values.getAsString("id") });

			this.db.setTransactionSuccessful();
		} finally {
			this.db.endTransaction();
		}
	}

	public void saveLeague(String id, String sname, String name,
			String league_group_id, String priority) {
		this.db.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("sname", sname);
			values.put("name", name);
			values.put("league_group_id", league_group_id);
			values.put("priority", priority);

			long result = this.db.insert("leagues", null, values);
			// The update matches only on id, so it rewrites sname, name, group and priority of the
			// existing league.
			if (result == -1)
				this.db.update("leagues", values, "id=?",
						new String[] { values.getAsString("id") });

			this.db.setTransactionSuccessful();
		} finally {
			this.db.endTransaction();
		}
	}

	public void saveLeagueGroup(String id, String sname, String name,
			String international) {
		this.db.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			values.put("id", id);
			values.put("sname", sname);
			values.put("name", name);
			values.put("international", international);

			long result = this.db.insert("league_groups", null, values);
			if (result == -1)
				this.db.update("league_groups", values, "id=?",
						new String[] { values.getAsString("id") });

			this.db.setTransactionSuccessful();
		} finally {
			this.db.endTransaction();
		}
	}

	/**
	 * Empties my_leagues_v2 but keeps the table, so insertMyLeague can refill it. The table must
	 * already exist, for example via createMyLeaguesTable; if it does not, execSQL throws and
	 * nothing commits.
	 */
	public void clearMyLeagues() {
		this.db.beginTransaction();
		try {
			String query = "delete from my_leagues_v2";
			this.db.execSQL(query);

			this.db.setTransactionSuccessful();
		} finally {
			this.db.endTransaction();
		}
	}

	/**
	 * Builds a my_leagues_v2 row from a MatchDetail. time is parsed as the id, summary as
	 * league_group_id and weather as priority. A non-numeric value in any of these throws
	 * NumberFormatException before the insert runs, and the transaction rolls back.
	 */
	public void insertMyLeague(MatchDetail pojo2) {
		this.db.beginTransaction();
		try {
			ContentValues cv = new ContentValues();
			cv.put("id", Integer.parseInt(pojo2.getTime()));
			// The stadium text is split on ": ", so "AB: Cup X" gives sname AB and name Cup X. Any
			// text after a second ": " is dropped, and a stadium without ": " makes index 1 throw
			// before the insert.
			cv.put("sname", pojo2.getStadium().split(": ")[0]);
			cv.put("name", pojo2.getStadium().split(": ")[1]);
			cv.put("league_group_id", Integer.parseInt(pojo2.getSummary()));
			cv.put("priority", Integer.parseInt(pojo2.getWeather()));

			// With the id primary key from createMyLeaguesTable, a duplicate id makes insert
			// return -1 and leaves the existing row unchanged, while the transaction still
			// commits.
			this.db.insert("my_leagues_v2", null, cv);
			this.db.setTransactionSuccessful();
		} finally {
			this.db.endTransaction();
		}
	}

	/**
	 * Same as clearMyLeagues for my_teams_v2; the table must exist or execSQL throws.
	 */
	public void clearMyTeams() {
		this.db.beginTransaction();
		try {
			String query = "delete from my_teams_v2";
			this.db.execSQL(query);
		
			this.db.setTransactionSuccessful();
		} finally {
			this.db.endTransaction();
		}
	}

	/**
	 * Stores a MatchResult as a my_teams_v2 row: round becomes id, stage becomes name, homeScore
	 * becomes league_group_id and awayScore becomes priority. The league_id column is not set and
	 * stays null.
	 */
	public void insertMyTeam(MatchResult pojo2) {
		this.db.beginTransaction();
		try {
			ContentValues cv = new ContentValues();
			cv.put("id", pojo2.getRound());
			cv.put("name", pojo2.getStage());
			cv.put("league_group_id", pojo2.getHomeScore());
			cv.put("priority", pojo2.getAwayScore());

			this.db.insert("my_teams_v2", null, cv);
		
			this.db.setTransactionSuccessful();
		} finally {
			this.db.endTransaction();
		}
	}

	/**
	 * The where clause is built from getRound; if no row matches, delete removes nothing and the
	 * transaction still commits.
	 */
	public void deleteMyTeam(MatchResult pojo) {
		this.db.beginTransaction();
		try {
			this.db.delete("my_teams_v2", "id=" + pojo.getRound(), null);
			this.db.setTransactionSuccessful();
		} finally {
			this.db.endTransaction();
		}
	}

	/**
	 * Same as deleteMyTeam for my_leagues_v2, matching on the League's getId.
	 */
	public void deleteMyLeague(League pojo) {
		this.db.beginTransaction();
		try {
			this.db.delete("my_leagues_v2", "id=" + pojo.getId(), null);
			this.db.setTransactionSuccessful();
		} finally {
			this.db.endTransaction();
		}
	}

	/**
	 * Checks only that a file named datav3.db exists under dbPath; its contents are not inspected.
	 */
	public boolean databaseExists() {
		File databaseFile = new File(dbPath + "datav3.db");
		return databaseFile.exists();
	}

	/**
	 * Closes the held handle before the helper's own connection. Because db keeps pointing at the
	 * closed handle, openWritableDatabase has to run again before further queries.
	 */
	@Override
	public synchronized void close() {

		if (this.db != null)
			this.db.close();
		super.close();

	}

	/**
	 * On first run this must come before openWritableDatabase: opening first would create an empty
	 * file, databaseExists would then return true, and no copy would happen. A failed copy is
	 * rethrown as an Error, which catch (Exception) blocks do not catch.
	 */
	public void initDatabase() {
		
		if (databaseExists()) {
			Logger.debugLong("CREATE_DATABASE", "1");
		} else {
			// Opening through the helper also creates the databases directory, which the
			// FileOutputStream in copyDatabase needs.
			this.getReadableDatabase();

			try {
				copyDatabase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Opens, or reuses if already open, the helper's writable database, keeps it in db for every
	 * other method, and returns that same handle.
	 */
	public SQLiteDatabase openWritableDatabase() {
		this.db = this.getWritableDatabase();
		return this.db;
	}

	/**
	 * Looks up a league by numeric id, then its league_groups row, and returns three strings:
	 * group column 1 joined to the league name with " : ", the group id, and the priority. For
	 * example, a league row (7, X, Cup, 3, 5) whose group 3 has Y in column 1 gives ["Y : Cup",
	 * "3", "5"]. A non-numeric id, a missing league or a missing group makes a read throw, and the
	 * method then returns three empty strings.
	 */
	public ArrayList<String> getLeagueDetails(String id) {
		ArrayList<String> leagueDetails = new ArrayList<String>();
		Cursor c = null;
		Cursor c2 = null;
		try {
			String sql = "SELECT * FROM " + "leagues" + " WHERE id = " + Integer.parseInt(id);
			c = this.db.rawQuery(sql, null);
			c.moveToFirst();
			String leagueName = c.getString(2);
			String leagueGroupId = c.getString(3);
			String leaguePriority = c.getString(4);
			c.close();
			sql = "SELECT * FROM " + "league_groups" + " WHERE id = "
					+ leagueGroupId;
			c2 = this.db.rawQuery(sql, null);
			c2.moveToFirst();
			leagueDetails.add(c2.getString(1) + " : " + leagueName);
			leagueDetails.add(leagueGroupId);
			leagueDetails.add(leaguePriority);
			c2.close();

			return leagueDetails;
		} catch (Exception e) {

		} finally {
			if (c != null)
				c.close();
			if (c2 != null)
				c2.close();
		}
		leagueDetails.add("");
		leagueDetails.add("");
		leagueDetails.add("");
		return leagueDetails;

	}

	/**
	 * Returns column 1 of the matching teams row. It returns "" when the id is non-numeric or no
	 * row matches, because moveToFirst fails and getString throws inside the try.
	 */
	public String getTeamName(String id) {
		Cursor c = null;
		try {
			// reject non-numeric ids
			Integer.parseInt(id);
			String sql = "SELECT * FROM " + "teams" + " WHERE id = " + id;
			c = this.db.rawQuery(sql, null);
			c.moveToFirst();
			String team_name = c.getString(1);

			c.close();

			return team_name;
		} catch (Exception e) {

		} finally {
			if (c != null) {
				c.close();
			}
		}
		return "";

	}

	/**
	 * Returns the team's name from the teams table (the challenge rows show it), or "" when the id
	 * is not found.
	 */
	public String getTeamColor(String id) {
		Cursor c = null;
		try {
			// The id is bound as a query argument, so a non-numeric id simply matches no row and
			// the method returns "".
			c = this.db.rawQuery("SELECT name FROM teams WHERE id = ?", new String[] { id });
			c.moveToFirst();
			String team_color = c.getString(0);

			c.close();

			return team_color;
		} catch (Exception e) {

		} finally {
			if (c != null) {
				c.close();
			}
		}
		return "";

	}

	/**
	 * Loads one team into a MatchResult: round from id, stage from name, homeScore and awayScore
	 * from columns 2 and 3, and attendance set to 1. A missing row or a non-numeric id leaves the
	 * returned object with none of these fields set.
	 */
	public MatchResult getTeam(String id) {

		Cursor cursor = null;
		MatchResult teamResult = new MatchResult();
		try {
			int i = Integer.parseInt(id);
			// Besides the id, the query only searches rowids strictly within 50 of it: id 120
			// gives rowid > 70 AND rowid < 170 AND id=120. A team whose rowid lies outside that
			// window is not found.
			String sql = "SELECT *FROM " + "teams" + " WHERE rowid  >" + (i - 50)
					+ " AND rowid <" + (i + 50) + " AND id=" + id;
			cursor = this.db.rawQuery(sql, null);
			cursor.moveToFirst();

			teamResult.setRound(cursor.getInt(0));
			teamResult.setStage(cursor.getString(1));
			teamResult.setHomeScore(cursor.getInt(2));
			teamResult.setAwayScore(cursor.getInt(3));
			teamResult.setAttendance(1);

			cursor.close();
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return teamResult;
	}

	/**
	 * Returns the league_groups rows that at least one of the user's leagues points at. Each
	 * becomes a BallResult with ballId, ballName, ballResult and ballNum taken from columns 0, 1,
	 * 2 and 3. Every group is compared with every picked league, so a group shared by two picked
	 * leagues is added twice.
	 */
	public ArrayList<BallResult> getLeagueGroupsOfMyLeagues() {
		Cursor cursor = null;
		ArrayList<League> my_leagues = this.getMyLeagues();
		ArrayList<BallResult> ballResults = new ArrayList<BallResult>();
		// getMyLeagues has already finished its own transaction. If the catch swallows an
		// exception here, setTransactionSuccessful is skipped, the partly built list is returned,
		// and endTransaction's rollback changes nothing for this read.
		this.db.beginTransaction();
		try {
			String query = "SELECT *FROM " + "league_groups";
			cursor = this.db.rawQuery(query, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				for (int i = 0; i < my_leagues.size(); i++) {
					if (cursor.getInt(0) == my_leagues.get(i).getGroupId()) {
						BallResult ballResult = new BallResult();
						ballResult.setBallId(cursor.getInt(0));
						ballResult.setBallResult(cursor.getString(2));
						ballResult.setBallName(cursor.getString(1));
						ballResult.setBallNum(cursor.getInt(3));
						ballResults.add(ballResult);
					}
				}
				cursor.moveToNext();
			}

			cursor.close();
			this.db.setTransactionSuccessful();
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			this.db.endTransaction();
		}

		return ballResults;
	}

	/**
	 * Lists every league_groups row in table order with the same BallResult mapping, without the
	 * my-leagues filter.
	 */
	public ArrayList<BallResult> getAllLeagueGroups() {
		ArrayList<BallResult> ballResults = new ArrayList<BallResult>();
		this.db.beginTransaction();

		Cursor cursor = null;
		try {
			String query = "SELECT *FROM " + "league_groups";
			cursor = this.db.rawQuery(query, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				BallResult ballResult = new BallResult();
				ballResult.setBallId(cursor.getInt(0));
				ballResult.setBallResult(cursor.getString(2));
				ballResult.setBallName(cursor.getString(1));
				ballResult.setBallNum(cursor.getInt(3));
				ballResults.add(ballResult);
				cursor.moveToNext();
			}
			cursor.close();
			this.db.setTransactionSuccessful();
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			this.db.endTransaction();
		}

		return ballResults;
	}

	/**
	 * Reads my_leagues_v2, whose columns 0 to 4 are id, sname, name, league_group_id and priority
	 * as createMyLeaguesTable defines them. Each league gets myLeague 1 and a group name from
	 * column 1 of a second query on league_groups. If a group row is missing, getString throws,
	 * the loop stops, and only the leagues read before it are returned.
	 */
	public ArrayList<League> getMyLeagues() {
		Cursor cursor = null;
		ArrayList<League> leagues = new ArrayList<League>();
		this.db.beginTransaction();
		Cursor c2 = null;
		try {
			String query = "SELECT *FROM my_leagues_v2";
			cursor = this.db.rawQuery(query, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				League league = new League();
				league.setId(cursor.getInt(0));
				league.setName(cursor.getString(2));
				league.setSname(cursor.getString(1));
				league.setGroupId(cursor.getInt(3));
				league.setPriority(cursor.getInt(4));
				league.setMyLeague(1);

				String sql = "SELECT * FROM " + "league_groups" + " WHERE id = "
						+ cursor.getInt(3);
				// Closing the previous group cursor before each new query keeps at most one inner
				// cursor open during the loop.
				if (c2 != null) {
					c2.close();
				}
				c2 = this.db.rawQuery(sql, null);
				c2.moveToFirst();
				league.setGroupName(c2.getString(1));
				leagues.add(league);
				cursor.moveToNext();
			}
			if (cursor != null) {
				cursor.close();
			}
			if (c2 != null) {
				c2.close();
			}
			this.db.setTransactionSuccessful();
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (c2 != null) {
				c2.close();
			}
			this.db.endTransaction();
		}

		return leagues;
	}

	/**
	 * Lists every leagues row and sets myLeague 1 on those whose id matches a league from
	 * getMyLeagues; the other rows keep League's default. With n leagues and m picks, this makes
	 * n×m comparisons.
	 */
	public ArrayList<League> getAllLeagues() {
		Cursor cursor = null;
		ArrayList<League> my_leagues = this.getMyLeagues();
		Logger.debugLong("myleague_size", my_leagues.size() + "");
		ArrayList<League> leagues = new ArrayList<League>();
		this.db.beginTransaction();
		try {
			String query = "SELECT *FROM " + "leagues";
			cursor = this.db.rawQuery(query, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				League league = new League();
				league.setId(cursor.getInt(0));
				league.setName(cursor.getString(2));
				league.setSname(cursor.getString(1));
				league.setGroupId(cursor.getInt(3));
				league.setPriority(cursor.getInt(4));

				for (int i = 0; i < my_leagues.size(); i++) {
					if (cursor.getInt(0) == my_leagues.get(i).getId()) {
						league.setMyLeague(1);
					}
				}
				leagues.add(league);
				cursor.moveToNext();
			}
			cursor.close();
			this.db.setTransactionSuccessful();
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			this.db.endTransaction();
		}

		return leagues;
	}

	/**
	 * Loads one leagues row by numeric id using the same column positions as the list getters,
	 * with myLeague set to 1. A non-numeric or unknown id returns a League with none of these
	 * fields set.
	 */
	public League getLeague(String id) {

		Cursor cursor = null;
		League league = new League();
		try {
			String sql = "SELECT * FROM " + "leagues" + " WHERE id = " + Integer.parseInt(id);
			cursor = this.db.rawQuery(sql, null);
			cursor.moveToFirst();

			league.setId(cursor.getInt(0));
			league.setSname(cursor.getString(1));
			league.setName(cursor.getString(2));
			league.setGroupId(cursor.getInt(3));
			league.setPriority(cursor.getInt(4));
			league.setMyLeague(1);

			cursor.close();
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return league;
	}

	/**
	 * Reads every my_teams_v2 row into a MatchResult, using attendance 1 as the same picked-team
	 * mark that getAllTeams and getTeamsByGroup set.
	 */
	public ArrayList<MatchResult> getMyTeams() {
		Cursor cursor = null;
		ArrayList<MatchResult> results = new ArrayList<MatchResult>();
		this.db.beginTransaction();
		try {
			String query = "SELECT *FROM " + "my_teams_v2";
			cursor = this.db.rawQuery(query, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				MatchResult result = new MatchResult();
				result.setRound(cursor.getInt(0));
				result.setStage(cursor.getString(1));
				result.setHomeScore(cursor.getInt(2));
				result.setAwayScore(cursor.getInt(3));
				result.setAttendance(1);
				results.add(result);
				cursor.moveToNext();
			}
			cursor.close();
			this.db.setTransactionSuccessful();
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			this.db.endTransaction();
		}

		return results;
	}

	/**
	 * Lists all teams, highest priority first. Rows whose id equals the round of one of
	 * getMyTeams' results get attendance 1, so picked ids {4, 9} mark only the rows with id 4 or
	 * 9; the other rows keep MatchResult's default.
	 */
	public ArrayList<MatchResult> getAllTeams() {
		Cursor cursor = null;
		ArrayList<MatchResult> my_teams = this.getMyTeams();
		ArrayList<MatchResult> teams = new ArrayList<MatchResult>();
		this.db.beginTransaction();
		try {
			String query = "SELECT *FROM " + "teams" + " ORDER BY priority DESC";
			cursor = this.db.rawQuery(query, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				MatchResult tragetTeam = new MatchResult();
				tragetTeam.setRound(cursor.getInt(0));
				tragetTeam.setStage(cursor.getString(1));
				tragetTeam.setHomeScore(cursor.getInt(2));
				tragetTeam.setAwayScore(cursor.getInt(3));

				for (int i = 0; i < my_teams.size(); i++) {
					if (cursor.getInt(0) == my_teams.get(i).getRound())
						tragetTeam.setAttendance(1);
				}
				teams.add(tragetTeam);
				cursor.moveToNext();
			}
			cursor.close();
			this.db.setTransactionSuccessful();
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			this.db.endTransaction();
		}

		return teams;
	}

	/**
	 * Works like getAllTeams, but only for teams whose league_group_id equals the argument named
	 * priority, returned in table order.
	 */
	public ArrayList<MatchResult> getTeamsByGroup(int priority) {
		Cursor cursor = null;
		ArrayList<MatchResult> my_teams = this.getMyTeams();

		ArrayList<MatchResult> teams = new ArrayList<MatchResult>();
		this.db.beginTransaction();
		try {
			String query = "SELECT *FROM " + "teams"
					+ " WHERE league_group_id =" + priority;
			cursor = this.db.rawQuery(query, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				MatchResult tragetTeam = new MatchResult();
				tragetTeam.setRound(cursor.getInt(0));
				tragetTeam.setStage(cursor.getString(1));
				tragetTeam.setHomeScore(cursor.getInt(2));
				tragetTeam.setAwayScore(cursor.getInt(3));
				for (int i = 0; i < my_teams.size(); i++) {
					if (cursor.getInt(0) == my_teams.get(i).getRound())
						tragetTeam.setAttendance(1);
				}
				teams.add(tragetTeam);
				cursor.moveToNext();
			}
			cursor.close();

			this.db.setTransactionSuccessful();
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			this.db.endTransaction();
		}

		return teams;
	}

	/**
	 * Lists teams whose priority column equals the argument and sets attendance 0 on every row, so
	 * none is marked as picked.
	 */
	public ArrayList<MatchResult> getTeamsByPriority(int priority) {
		Cursor cursor = null;
		this.getMyTeams();

		ArrayList<MatchResult> teams = new ArrayList<MatchResult>();
		this.db.beginTransaction();
		try {
			String query = "SELECT *FROM " + "teams" + " WHERE priority =" + priority;
			cursor = this.db.rawQuery(query, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				MatchResult tragetTeam = new MatchResult();
				tragetTeam.setRound(cursor.getInt(0));
				tragetTeam.setStage(cursor.getString(1));
				tragetTeam.setHomeScore(cursor.getInt(2));
				tragetTeam.setAwayScore(cursor.getInt(3));
				tragetTeam.setAttendance(0);
				teams.add(tragetTeam);
				cursor.moveToNext();
			}
			cursor.close();
			this.db.setTransactionSuccessful();
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			this.db.endTransaction();
		}

		return teams;
	}

	/**
	 * Lists leagues with the given priority in table order, each with myLeague 0; the user's picks
	 * are not consulted.
	 */
	public ArrayList<League> getLeaguesByPriority(int priority) {

		Cursor cursor = null;
		ArrayList<League> leagues = new ArrayList<League>();

		this.db.beginTransaction();
		try {
			String query = "SELECT *FROM " + "leagues" + " WHERE priority=" + priority;
			cursor = this.db.rawQuery(query, null);

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				League league = new League();
				league.setId(cursor.getInt(0));
				league.setName(cursor.getString(2));
				league.setSname(cursor.getString(1));
				league.setGroupId(cursor.getInt(3));
				league.setPriority(cursor.getInt(4));
				league.setMyLeague(0);
				leagues.add(league);
				cursor.moveToNext();
			}
			cursor.close();
			this.db.setTransactionSuccessful();
		} catch (Exception e) {

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			this.db.endTransaction();
		}

		return leagues;
	}

	/**
	 * Creates the user's team table only when it is absent, so repeated calls keep existing rows.
	 * It runs without a transaction and needs openWritableDatabase to have been called first.
	 */
	public void createMyTeamsTable() {
		String sql = "CREATE TABLE IF NOT EXISTS my_teams_v2 "
				+ "(id int PRIMARY KEY ASC, name nvarchar(100), "
				+ "league_group_id int,league_id int,priority int)";
		this.db.execSQL(sql);
	}

	/**
	 * Works like createMyTeamsTable, for my_leagues_v2; getMyLeagues reads this column order by
	 * position.
	 */
	public void createMyLeaguesTable() {
		String sql = "CREATE TABLE IF NOT EXISTS my_leagues_v2 "
				+ "(id int PRIMARY KEY ASC, sname nvarchar(50), name nvarchar(100),league_group_id int,priority int)";
		this.db.execSQL(sql);
	}

	/**
	 * Overload that copies a League's five fields across without parsing, so the split and number
	 * errors of the MatchDetail version cannot occur. A duplicate id again leaves the existing row
	 * unchanged.
	 */
	public void insertMyLeague(League pojo) {
		this.db.beginTransaction();
		try {
			ContentValues cv = new ContentValues();
			cv.put("id", pojo.getId());
			cv.put("sname", pojo.getSname());
			cv.put("name", pojo.getName());
			cv.put("league_group_id", pojo.getGroupId());
			cv.put("priority", pojo.getPriority());

			this.db.insert("my_leagues_v2", null, cv);
			this.db.setTransactionSuccessful();
		} finally {
			this.db.endTransaction();
		}
	}
}
