/*
 * Stores contacts in the SQLite file contatos.db, reading the table's create and drop SQL from
 * string resources. Reads return a ContatosCursor whose getters look up columns by name. Writes
 * use insertOrThrow, so a failed insert reaches the caller as an exception.
 */
package dadosfree.telerapidofree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import taltanix.telerapidofree.R;

//Acesso a base de dados SQLite dos contatos
public class Dados extends SQLiteOpenHelper
{
	/**
	 * Kept so onCreate and onUpgrade can fetch the SQL text from resources.
	 */
	private final Context contexto;

	public Dados(Context context)
	{
		// Version 1; raising it runs onUpgrade.
		super(context, "contatos.db", null, 1);
		contexto = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(contexto.getString(R.string.CriaTabela));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int versaoAntiga, int versaoNova)
	{
		// Dropping before recreating discards every stored contact on upgrade.
		db.execSQL(contexto.getString(R.string.DropTabela));
		onCreate(db);
	}

	//Retorna todos os contatos, do menor para o maior id
	public ContatosCursor RetornarDados()
	{
		// The caller owns the returned cursor and must close it.
		return new ContatosCursor(getReadableDatabase().rawQuery("SELECT _id, nome, telefone FROM contatos ORDER BY _id", null));
	}

	//Insere um contato; lanca SQLException se a insercao falhar
	public void InserirContatoBD(String nome, String telefone)
	{
		ContentValues valores = new ContentValues();
		valores.put("nome", nome);
		valores.put("telefone", telefone);
		getWritableDatabase().insertOrThrow("contatos", null, valores);
	}

	//Cursor com os campos de um contato
	public static class ContatosCursor extends CursorWrapper
	{
		public ContatosCursor(Cursor cursor)
		{
			super(cursor);
		}

		public Long getIDContato()
		{
			// Columns are found by name on each call, so the SELECT's column order does not
			// matter; a missing column throws IllegalArgumentException.
			return getLong(getColumnIndexOrThrow("_id"));
		}

		public String getNome()
		{
			return getString(getColumnIndexOrThrow("nome"));
		}

		public String getTelefone()
		{
			return getString(getColumnIndexOrThrow("telefone"));
		}
	}
}
