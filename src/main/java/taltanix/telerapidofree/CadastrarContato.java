package taltanix.telerapidofree;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import dadosfree.telerapidofree.Dados;

public class CadastrarContato extends Activity
{
    EditText txtNome, txtTelefone;
    Button btnSalvar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.cadastrar_contatos);
				
		//Pegando os valores dos campos da tela
		txtNome = (EditText)findViewById(R.id.txtNomeCadastro);
		txtTelefone = (EditText)findViewById(R.id.txtTelefoneCadastro);

		//Botao para salvar o contato
		btnSalvar = (Button)findViewById(R.id.btnSalvarContato);
		// This catch covers only registering the listener; errors while saving are caught and
		// shown inside CarregarUltimoRegistro.
		try
		{
			btnSalvar.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					CarregarUltimoRegistro();			
				}
			});
		}
		catch (Exception ex)
		{
			CaixaMensagem("N\u00e3o foi poss\u00edvel efetuar o cadastro. Falha: " + ex.getMessage());
		}
    }
			
	//Para exibir caixa de mensagem
	private final void CaixaMensagem(String msg)
	{
		AlertDialog.Builder dialogo = new AlertDialog.Builder(this);
	    dialogo.setTitle("Aviso");
	    dialogo.setMessage(msg);
	    dialogo.setNegativeButton("OK", null);
	    dialogo.show();	    	
	}
	
	//Metodo para salvar o contato, respeitando o limite de 2 contatos da versao Free
	public void CarregarUltimoRegistro()
	{
        //Obtendo acesso a base de dados	    
		try
		{
			Dados db = new Dados(this);
			Dados.ContatosCursor cursor = db.RetornarDados();		
	        //Se nao houver registros, simplesmente insere os dados no banco.
			if (cursor.getCount() == 0)
			{
				db.InserirContatoBD(txtNome.getText().toString(), txtTelefone.getText().toString());
			    // The fields are cleared only after the insert returns, so a blocked or failed
			    // save keeps what was typed.
			    CaixaMensagem("Contato salvo com sucesso!");
			    //Deixando os campos limpos
			    txtNome.setText("");
			    txtTelefone.setText("");
			}
			else
			{
				//mover o cursor para o ultimo registro e obter o id
				cursor.moveToLast();
				// The limit comes from the id of the last row the cursor returns, not from the row
				// count. With ids 1 and 2, the last id is 2 and a third insert is refused.
				Long ultimoreg = cursor.getIDContato();
				//Verificando pelo id do ultimo registro se ja existem 2 contatos, se sim, nao sera permitido inserir outro registro
				if(ultimoreg >= 2)
				{
					CaixaMensagem("O TeleRapido Free permite 2 contatos apenas. Para cadastrar contatos ilimitados, favor compre o TeleRapido Pro.");
				}
				else
				{
					db.InserirContatoBD(txtNome.getText().toString(), txtTelefone.getText().toString());
				    CaixaMensagem("Contato salvo com sucesso!");
				    //Deixando os campos limpos
				    txtNome.setText("");
				    txtTelefone.setText("");
				}
			} 				
        }
        catch (Exception ex)
        {
        	//Exibindo mensagem de erro
        	CaixaMensagem("Erro ao cadastrar na base de dados. " +ex.getMessage());
        }	
	}	
}
