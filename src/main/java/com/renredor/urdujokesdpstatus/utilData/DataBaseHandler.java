package com.renredor.urdujokesdpstatus.utilData;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renredor.urdujokesdpstatus.modelData.CategoryData;
import com.renredor.urdujokesdpstatus.modelData.JokeModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only content helper over a prebuilt SQLite file shipped in assets; the schema is never
 * created here, only copied in.
 */
public class DataBaseHandler extends SQLiteOpenHelper {

    /**
     * Raising this number makes openDataBase recopy the asset over an existing install's older
     * file, which wipes stored favorites.
     */
    private static final int DATABASE_VERSION = 5;

    // Database Name
    private static final String DATABASE_NAME = "jcluburdujokes.db";

    private static final String TABLE_QUOTES = "quote";

    // Quote table id column
    private static final String KEY_ID = "_id";

    /**
     * Static, so the last constructed instance's context is the one every method and
     * getDatabasePath uses.
     */
    static Context myContext;
    private static final String DB_PATH_SUFFIX = "/databases/";


    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     */
    public DataBaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        myContext = context;
    }

    /**
     * Overwrites any existing file at the target path byte for byte; a read returning 0 or -1 ends
     * the copy. If an exception is thrown mid-copy, neither stream is closed and a partial file
     * may remain.
     */
    public void CopyDataBaseFromAsset() throws IOException {

        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);


        // Path to the just created empty db
        String outFileName = getDatabasePath();

        // if the path doesn't exist first, create it

        File f = new File(myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        // Only the last directory level is created; the app data dir itself is assumed to exist.
        if (!f.exists())
            f.mkdir();

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Built from dataDir by hand rather than Context.getDatabasePath, so the copy target and the
     * file openDataBase checks can differ if the platform places databases elsewhere.
     */
    private static String getDatabasePath() {
        return myContext.getApplicationInfo().dataDir + DB_PATH_SUFFIX
                + DATABASE_NAME;
    }

    /**
     * Must run before the first getWritableDatabase call; otherwise SQLiteOpenHelper creates an
     * empty file via the empty onCreate and the asset is never copied. A file of an older version
     * is replaced here too, while no connection holds it open.
     */
    public void openDataBase() throws SQLException {
        File dbFile = myContext.getDatabasePath(DATABASE_NAME);
        int version = 0;
        if (dbFile.exists()) {
            SQLiteDatabase old = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            version = old.getVersion();
            old.close();
        }

        if (!dbFile.exists() || (version > 0 && version < DATABASE_VERSION)) {
            try {
                CopyDataBaseFromAsset();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                // A missing or unreadable asset becomes unchecked, so callers get a crash rather
                // than an empty database.
                throw new RuntimeException("Error creating source database", e);
            }
        }

    }

    /**
     * Left empty because all tables come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


    }

    /**
     * Runs while the helper holds the database open, so it is reached only by a handler whose
     * openDataBase, which replaces an older file first, was not called; the file underneath is
     * replaced, and a failed copy is only logged, leaving the old data in place.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Replace the database with the bundled asset copy
        Log.w(DataBaseHandler.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");


        try {
            CopyDataBaseFromAsset();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.w(DataBaseHandler.class.getName(), "Data base is upgraded  ");
    }

    /**
     * The caty argument is used as a table name inside quotes with no escaping, so it must be one
     * of the fixed cat_ table names.
     */
    public List<CategoryData> getcategoryTitles(String caty) {
        List<CategoryData> titlesList = new ArrayList<CategoryData>();
        String selectQuery = "SELECT * FROM '" + caty + "'";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Default file name for any caty not listed below.
        String filename = "hindijokes";
        if (caty.equals("cat_shayari"))
            filename = "shayarijokes";
        if (caty.equals("cat_motivational"))
            filename = "motijokes";
        if (caty.equals("cat_gujrati"))
            filename = "gujjujokes";
        if (caty.equals("cat_marathi"))
            filename = "marathijokes";
        // Same key as the cat_shayari test above, so cat_shayari ends up as "nonveg" and
        // "shayarijokes" is never kept here.
        if (caty.equals("cat_shayari"))
            filename = "nonveg";

        // Column 0 is skipped; id comes from column 1 and name from column 2.
        if (cursor.moveToFirst()) {
            do {
                CategoryData qData = new CategoryData();
                qData.setId(cursor.getInt(1));
                qData.setName(cursor.getString(2));
                qData.setFileName(filename);

                titlesList.add(qData);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return titlesList;
    }

    /**
     * Returns at most 5 random rows. table_name and cat_name go straight into the SQL text.
     */
    public ArrayList<JokeModel> getdbRandomData(String table_name, String cat_name) {
        ArrayList<JokeModel> quoteList = new ArrayList<JokeModel>();
        String filename = "hindijokes";
        if (table_name.equals(TABLE_QUOTES)) {
            // Cross join with no join condition; the GROUP BY on quote._id collapses the
            // duplicates so each quote appears once.
            String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name,fav,category.file_name"
                    + " FROM quote,author,category "
                    + " GROUP By quote._id ORDER By random() LIMIT 5";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    JokeModel qData = new JokeModel();
                    qData.setID(Integer.parseInt(cursor.getString(0)));
                    // Name and category both receive column 3, the category name.
                    qData.setName(cursor.getString(3)); // categoryname
                    qData.setQuote(cursor.getString(2)); // quote
                    qData.setCategory(cursor.getString(3)); // category
                    qData.setFav(cursor.getString(4)); // fav
                    qData.setFileName(filename);
                    // Adding joke to list
                    quoteList.add(qData);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } else {
            if (cat_name.equals("cat_shayari"))
                filename = "shayarijokes";
            if (cat_name.equals("cat_motivational"))
                filename = "motijokes";
            if (cat_name.equals("cat_gujrati"))
                filename = "gujjujokes";
            if (cat_name.equals("cat_marathi"))
                filename = "marathijokes";
            // As in getcategoryTitles, this overrides the earlier cat_shayari branch with
            // "nonveg".
            if (cat_name.equals("cat_shayari"))
                filename = "nonveg";
            // Assumes a.* yields id, ?, text, fav in columns 0 to 3 so c.titles lands at index 4.
            String selectQuery = "SELECT a.*,c.titles FROM " + table_name + " a left join " + cat_name + " c on c.category_id=a.category_id ORDER By random() LIMIT 5";
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);

            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    JokeModel qData = new JokeModel();
                    qData.setID(cursor.getInt(0));
                    qData.setName(cursor.getString(4)); // categoryname
                    qData.setQuote(cursor.getString(2)); // quote
                    qData.setFav(cursor.getString(3)); // fav
                    qData.setFileName(filename);
                    // Adding joke to list
                    quoteList.add(qData);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        // return joke list
        return quoteList;
    }

    // getting categories with their quote counts
    public List<CategoryData> getAllCategories() {
        List<CategoryData> categories = new ArrayList<CategoryData>();
        // LEFT JOIN keeps categories with no quotes; COUNT over a column from quote then gives 0
        // for them, e.g. a category with three matching quotes reports "3".
        String selectQuery = "SELECT name, file_name, COUNT(author_name ) AS count FROM category  LEFT JOIN quote ON name = category_name  GROUP BY category.name ORDER BY  _id_cat ASC";
        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, null);

        try {
            if (cursor.moveToFirst()) {
                do {
                    CategoryData category = new CategoryData();
                    category.setName(cursor.getString(0));
                    category.setFileName("hindijokes");
                    category.setCount(cursor.getString(2));
                    categories.add(category);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            // Closing the shared helper database here means later callers reopen it through
            // getWritableDatabase.
            db.close();
        }
        return categories;
    }

    // getting All Jokes
    public ArrayList<JokeModel> getAllJokes(String order) {
        ArrayList<JokeModel> quoteList = new ArrayList<JokeModel>();
        // Select All Query
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name,fav,category.file_name FROM quote,author,category where author.name = quote.author_name and category.name=quote.category_name ORDER BY quote.qte " + order;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {


            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    JokeModel qData = new JokeModel();
                    qData.setID(Integer.parseInt(cursor.getString(0)));
                    qData.setName(cursor.getString(3)); // categoryname
                    qData.setQuote(cursor.getString(2)); // quote
                    qData.setCategory(cursor.getString(3)); // category
                    qData.setFav(cursor.getString(4)); // fav
                    qData.setFileName(cursor.getString(5)); // Filename
                    // Adding joke to list
                    quoteList.add(qData);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        // return joke list
        return quoteList;
    }

    /**
     * cat_id 0 means all categories; any other value filters by category_id. order is appended
     * raw, so it must carry its own ORDER BY if sorting is wanted. A null cat_id throws on
     * unboxing.
     */
    public ArrayList<JokeModel> getShayariData(Integer cat_id, String order) {
        String selectQuery = "SELECT a.*,c.titles FROM shayari_data a left join cat_shayari c on c.category_id=a.category_id ";
        if (cat_id == 0) {
            selectQuery = selectQuery + "where 1=1 " + order;
        } else {
            selectQuery = selectQuery + "where a.category_id=" + cat_id + " " + order;
        }
        ArrayList<JokeModel> quoteList = new ArrayList<JokeModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                JokeModel qData = new JokeModel();
                qData.setID(cursor.getInt(0));
                qData.setName(cursor.getString(4)); // categoryname
                qData.setQuote(cursor.getString(2)); // quote
                qData.setFav(cursor.getString(3)); // fav
                qData.setFileName("shayarijokes");
                // Adding joke to list
                quoteList.add(qData);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return joke list
        return quoteList;
    }

    /**
     * Same contract as getShayariData, over motivational_data.
     */
    public ArrayList<JokeModel> getMotivationalData(Integer cat_id, String order) {
        String selectQuery = "SELECT a.*,c.titles FROM motivational_data a left join cat_motivational c on c.category_id=a.category_id ";
        if (cat_id == 0) {
            selectQuery = selectQuery + "where 1=1 " + order;
        } else {
            selectQuery = selectQuery + "where a.category_id=" + cat_id + " " + order;
        }
        ArrayList<JokeModel> quoteList = new ArrayList<JokeModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                JokeModel qData = new JokeModel();
                qData.setID(cursor.getInt(0));
                qData.setName(cursor.getString(4)); // categoryname
                qData.setQuote(cursor.getString(2)); // quote
                qData.setFav(cursor.getString(3)); // fav
                qData.setFileName("motijokes");
                // Adding joke to list
                quoteList.add(qData);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return joke list
        return quoteList;
    }

    /**
     * Same contract as getShayariData, over gujrati_jokes_data.
     */
    public ArrayList<JokeModel> getGujaratiData(Integer cat_id, String order) {
        String selectQuery = "SELECT a.*,c.titles FROM gujrati_jokes_data a left join cat_gujrati c on c.category_id=a.category_id ";
        if (cat_id == 0) {
            selectQuery = selectQuery + "where 1=1 " + order;
        } else {
            selectQuery = selectQuery + "where a.category_id=" + cat_id + " " + order;
        }
        ArrayList<JokeModel> quoteList = new ArrayList<JokeModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                JokeModel qData = new JokeModel();
                qData.setID(cursor.getInt(0));
                qData.setName(cursor.getString(4)); // categoryname
                qData.setQuote(cursor.getString(2)); // quote
                qData.setFav(cursor.getString(3)); // fav
                qData.setFileName("gujjujokes");
                // Adding joke to list
                quoteList.add(qData);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return joke list
        return quoteList;
    }

    /**
     * Same contract as getShayariData, over marathi_jokes_data.
     */
    public ArrayList<JokeModel> getMarathiData(Integer cat_id, String order) {
        String selectQuery = "SELECT a.*,c.titles FROM marathi_jokes_data a left join cat_marathi c on c.category_id=a.category_id ";
        if (cat_id == 0) {
            selectQuery = selectQuery + "where 1=1 " + order;
        } else {
            selectQuery = selectQuery + "where a.category_id=" + cat_id + " " + order;
        }
        ArrayList<JokeModel> quoteList = new ArrayList<JokeModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                JokeModel qData = new JokeModel();
                qData.setID(cursor.getInt(0));
                qData.setName(cursor.getString(4)); // categoryname
                qData.setQuote(cursor.getString(2)); // quote
                qData.setFav(cursor.getString(3)); // fav
                qData.setFileName("marathijokes");
                // Adding joke to list
                quoteList.add(qData);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return joke list
        return quoteList;
    }

    /**
     * Reads shayari_data_jokes but takes titles from cat_shayari, so category ids must match that
     * table.
     */
    public List<JokeModel> getNonvegData(Integer cat_id, String order) {
        String selectQuery = "SELECT a.*,c.titles FROM shayari_data_jokes a left join cat_shayari c on c.category_id=a.category_id ";
        if (cat_id == 0) {
            selectQuery = selectQuery + "where 1=1 " + order;
        } else {
            selectQuery = selectQuery + "where a.category_id=" + cat_id + " " + order;
        }
        List<JokeModel> quoteList = new ArrayList<JokeModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                JokeModel qData = new JokeModel();
                qData.setID(cursor.getInt(0));
                qData.setName(cursor.getString(4)); // categoryname
                qData.setQuote(cursor.getString(2)); // quote
                qData.setFav(cursor.getString(3)); // fav
                qData.setFileName("nonveg");
                // Adding joke to list
                quoteList.add(qData);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return joke list
        return quoteList;
    }

    // searching all jokes by text
    public ArrayList<JokeModel> getAllJokesDataSearch(CharSequence search) {
        ArrayList<JokeModel> quoteList = new ArrayList<JokeModel>();
        // Select All Query
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name,fav,category.file_name "
                + " FROM quote,author,category "
                + "where author.name = quote.author_name and category.name=quote.category_name and quote.qte LIKE ? ORDER BY quote.qte ";

        SQLiteDatabase db = this.getWritableDatabase();
        // The text is bound as a parameter, so quotes in it are safe in SQL, but % and _ in it
        // still act as LIKE wildcards.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + search + "%"});

        try {

            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    JokeModel qData = new JokeModel();
                    qData.setID(Integer.parseInt(cursor.getString(0)));
                    qData.setName(cursor.getString(1)); // author
                    qData.setQuote(cursor.getString(2)); // quote
                    qData.setCategory(cursor.getString(3)); // category
                    qData.setFav(cursor.getString(4)); // fav
                    qData.setFileName(cursor.getString(5)); // filename
                    // Adding joke to list
                    quoteList.add(qData);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        // return joke list
        return quoteList;
    }

    // searching jokes by text within one category
    public ArrayList<JokeModel> getSearchJokesByCategory(String category_name, CharSequence search) {
        ArrayList<JokeModel> quoteList = new ArrayList<JokeModel>();
        // Select All Query
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name,fav,category.file_name "
                + " FROM quote,author,category "
                + "where author.name = quote.author_name and category.name=? AND category_name = ? and  quote.qte LIKE ? ORDER BY quote.qte ";

        SQLiteDatabase db = this.getWritableDatabase();
        // The same name is bound twice: once for category.name and once for quote.category_name.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(category_name),
                String.valueOf(category_name), "%" + search + "%"});

        try {

            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    JokeModel qData = new JokeModel();
                    qData.setID(Integer.parseInt(cursor.getString(0)));
                    qData.setName(cursor.getString(1)); // author
                    qData.setQuote(cursor.getString(2)); // quote
                    qData.setCategory(cursor.getString(3)); // category
                    qData.setFav(cursor.getString(4)); // fav
                    qData.setFileName(cursor.getString(5)); // filename
                    // Adding joke to list
                    quoteList.add(qData);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        // return joke list
        return quoteList;
    }


    // getting All Favorites
    public ArrayList<JokeModel> getFavorites() {
        ArrayList<JokeModel> quoteList = new ArrayList<JokeModel>();
        // Select All Query
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name,fav,category.file_name "
                + " FROM quote,author,category where author.name = quote.author_name AND category.name = quote.category_name AND fav ='1'  ORDER BY quote.qte";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        try {
            // Looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    JokeModel qData = new JokeModel();
                    qData.setID(Integer.parseInt(cursor.getString(0)));
                    qData.setName(cursor.getString(1)); // author
                    qData.setQuote(cursor.getString(2)); // quote
                    qData.setCategory(cursor.getString(3)); // category
                    qData.setFav(cursor.getString(4)); // fav
                    qData.setFileName(cursor.getString(5)); // filename
                    // Adding joke to list
                    quoteList.add(qData);
                } while (cursor.moveToNext());
            }
        } finally {
            cursor.close();
            db.close();
        }
        // return joke list
        return quoteList;
    }

    // getting jokes of one category
    public ArrayList<JokeModel> getJokesByCategory(String name, String order) {
        ArrayList<JokeModel> quoteList = new ArrayList<JokeModel>();
        // Select All Query
        String selectQuery = "SELECT quote._id, quote.author_name, quote.qte, quote.category_name,fav,category.file_name "
                + " FROM quote,author,category where  quote.category_name=?"
                + "  GROUP By quote._id ORDER BY quote.qte " + order;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(name)});

        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                JokeModel qData = new JokeModel();
                qData.setID(Integer.parseInt(cursor.getString(0)));
                qData.setName(cursor.getString(3)); // categoryname
                qData.setQuote(cursor.getString(2)); // quote
                qData.setCategory(cursor.getString(3)); // category name
                qData.setFav(cursor.getString(4)); // fav
                qData.setFileName("hindijokes"); // filename
                // Adding joke to list
                quoteList.add(qData);
            } while (cursor.moveToNext());
        }
        cursor.close();

        // return joke list
        return quoteList;
    }

    /**
     * Writes the text, category and fav of the row matched by id, leaving its author_name, since
     * a joke's name holds its category when it comes from getAllJokes or getJokesByCategory;
     * returns the number of rows changed, 0 if the id is absent.
     */
    public int updateQuote(JokeModel quotes) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, quotes.getID());
        values.put("qte", quotes.getQuote());
        values.put("category_name", quotes.getCategory());
        values.put("fav", quotes.getFav());

        // updating row
        return db.update(TABLE_QUOTES, values, KEY_ID + " = ?",
                new String[]{String.valueOf(quotes.getID())});
    }
}
