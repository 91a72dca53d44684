package taltanix.telerapidofree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import dadosfree.telerapidofree.Dados;

public class ConsultaContatos extends Activity
{
	Button btnNovoContato, btnAlterarContato;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout is set before CarregarLista, which looks up txtListaContatos in it.
		setContentView(R.layout.consulta_contatos);
		
		//Carregando os contatos na lista
		CarregarLista(this);
				
		btnNovoContato = (Button)findViewById(R.id.btnNovoContato);
		btnNovoContato.setOnClickListener(new View.OnClickListener() 
		{
						
			@Override
			public void onClick(View v) 
			{
				//Abrindo a tela de cadastro de novo contato
				try
				{
					Intent intentCadastro = new Intent(ConsultaContatos.this, CadastrarContato.class);
					startActivity(intentCadastro);
				}
				catch(Exception ex)
				{
					CaixaMensagem("Erro ao abrir tela. Erro: " +ex.getMessage());
				}								
			}
		});
		
		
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
	
	//Metodo para carregar a lista de contatos e exibir na linha
	public void CarregarLista(Context c)
	{
		//Obtendo acesso a base de dados	    
		Dados db = new Dados(c);
        Dados.ContatosCursor cursor = db.RetornarDados();        		
        // An empty cursor leaves the text box unchanged, so its initial text stays.
        for(int i=0;i<cursor.getCount();i++)
        {         			
        	cursor.moveToPosition(i);
            //Chamando a funcao que exibe cada item na linha
        	ImprimirLinha(cursor.getIDContato(), cursor.getNome(), cursor.getTelefone());
        }	    
        cursor.close();
        db.close();
	}
	
	//Metodo para imprimir uma linha na caixa de texto
	public void ImprimirLinha(Long idcontato, String nome, String telefone)
	{
	   // Each call reads the box again and appends one line. Id 3, nome Casa and telefone 1234 add
	   // "\r\n3 - Casa - 1234", so the text starts with a line break.
	   TextView txtlista = (TextView)findViewById(R.id.txtListaContatos);
	   // The placeholder is matched ignoring case and cleared before the first line is added.
	   if (txtlista.getText().toString().equalsIgnoreCase("Nenhum vídeo encontrado."))
	   {
	      //Limpando mensagem automática da caixa de texto
	      txtlista.setText("");
	   }
	   //Acrescentando a nova linha ao texto existente
	   txtlista.setText(txtlista.getText() + "\r\n" + idcontato + " - " + nome + " - " + telefone);
	}
}
