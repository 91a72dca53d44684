/*
 * Robolectric tests that drive the launcher activity, the CadastrarContato screen and Dados
 * against one shared application database. They check the list text, the navigation to the form,
 * the two-contact limit and the error dialog. Helpers launch activities, fill the form, click save
 * and return the latest alert's message.
 */
package taltanix.telerapidofree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import dadosfree.telerapidofree.Dados;

@RunWith(RobolectricTestRunner.class)
public class ContatosTest
{
	/**
	 * Activities and Dados instances all use this context, so within a test they share
	 * contatos.db.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	//Inicia a atividade que o manifesto declara como launcher
	private Activity Iniciar() throws Exception
	{
		// The activity is taken from the manifest's launcher entry, so no list class is named
		// here.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs the create, start and resume steps, so the list is filled before it is
		// read.
		return Robolectric.buildActivity(classe, intent).setup().get();
	}

	private String TextoLista(Activity activity)
	{
		return ((TextView)activity.findViewById(R.id.txtListaContatos)).getText().toString();
	}

	//Conta as bases de dados ainda abertas no processo
	private int BasesAbertas()
	{
		// Reflection reaches SQLiteDatabase's static getActiveDatabases; comparing counts reveals
		// databases left open.
		return ReflectionHelpers.<List<SQLiteDatabase>>callStaticMethod(SQLiteDatabase.class, "getActiveDatabases").size();
	}

	private String Salvar(CadastrarContato tela, String nome, String telefone)
	{
		((EditText)tela.findViewById(R.id.txtNomeCadastro)).setText(nome);
		((EditText)tela.findViewById(R.id.txtTelefoneCadastro)).setText(telefone);
		// The click must show an AlertDialog, or reading its message fails.
		tela.findViewById(R.id.btnSalvarContato).performClick();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void IniciaEListaContatos() throws Exception
	{
		// A fresh database yields the empty-list message.
		assertEquals("Nenhum vídeo encontrado.", TextoLista(Iniciar()));
		Dados db = new Dados(app);
		db.InserirContatoBD("Ana", "111");
		db.InserirContatoBD("Bia", "222");
		int abertas = BasesAbertas();
		// Each contact is rendered as CRLF followed by "id - nome - telefone", in ascending id
		// order.
		assertEquals("\r\n1 - Ana - 111\r\n2 - Bia - 222", TextoLista(Iniciar()));
		// An equal count shows that the relaunch did not leave another database open.
		assertEquals(abertas, BasesAbertas());
	}

	@Test
	public void NovoContatoAbreCadastro() throws Exception
	{
		Activity consulta = Iniciar();
		consulta.findViewById(R.id.btnNovoContato).performClick();
		// The click must start an activity that targets CadastrarContato, and the manifest must
		// resolve it.
		Intent intent = shadowOf(consulta).getNextStartedActivity();
		assertEquals(CadastrarContato.class.getName(), intent.getComponent().getClassName());
		assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
	}

	@Test
	public void SalvaContatoDentroDoLimite()
	{
		CadastrarContato tela = Robolectric.buildActivity(CadastrarContato.class).setup().get();
		assertEquals("Contato salvo com sucesso!", Salvar(tela, "Ana", "111"));
		// A successful save clears the name field.
		assertEquals("", ((EditText)tela.findViewById(R.id.txtNomeCadastro)).getText().toString());
		Dados.ContatosCursor cursor = new Dados(app).RetornarDados();
		cursor.moveToFirst();
		assertEquals("Ana - 111", cursor.getNome() + " - " + cursor.getTelefone());

		assertEquals("Contato salvo com sucesso!", Salvar(tela, "Bia", "222"));
		// The third save is rejected: the entered text stays in the field and only two rows exist.
		assertTrue(Salvar(tela, "Caio", "333").contains("permite 2 contatos apenas."));
		assertEquals("Caio", ((EditText)tela.findViewById(R.id.txtNomeCadastro)).getText().toString());
		assertEquals(2, new Dados(app).RetornarDados().getCount());
	}

	@Test
	public void FalhaAoSalvarMostraErro()
	{
		CadastrarContato tela = Robolectric.buildActivity(CadastrarContato.class).setup().get();
		// Dropping the table makes insertOrThrow fail, which the screen reports with the error
		// prefix.
		new Dados(app).getWritableDatabase().execSQL(app.getString(R.string.DropTabela));
		assertTrue(Salvar(tela, "Ana", "111").startsWith("Erro ao cadastrar na base de dados. "));
	}
}
