/*
 * Flags KE010 by setting coerente to 1 when MattonePersonaleUtil reports zero associates for the
 * study code while ALTRE_COMP_NEG_UTILI is positive, and to 0 otherwise. The constructor invokes
 * the formula named by formulaCO through reflection, so the flag is set before the object is
 * returned.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.interfacce.IIndiceSenzaVentili;
import zallavo.IDTE.studi2013.motore.calcolo.numeroaddetti.quadropersonale.MattonePersonaleUtil;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class KE010 extends IndiceNice implements IIndiceSenzaVentili {
	public static final String CODICE_INDICE = "KE010";
	public static final String DESCRIZIONE_DEFAULT= "Incoerenza I – Mancata dichiarazione del numero e/o della percentuale di lavoro prestato degli associati in partecipazione in presenza di "+
													" utili spettanti agli associati in partecipazione con apporti di solo lavoro";
	
	
	public KE010(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception{
		   super(calcolo, descrizione, ventilatore);
		   
		   Class c = Class.forName(this.getClass().toString().substring(6));
           Method m = c.getDeclaredMethod(formulaCO);
           m.invoke(this); 
	}

	private void formula1() throws Exception {
		
		valoreCalcolato = 0;
		
		Hashtable posizione = calcolo.getPosizione();
		 
		// The study code comes from the Calcolo and is passed, together with the position, to
		// getAssociati, which supplies the associate count.
		String codiceStudio = calcolo.getCodiceStudio();

		MattonePersonaleUtil mattonePersonaleUtil=new MattonePersonaleUtil();
		
		double numeroAssociati = mattonePersonaleUtil.getAssociati(codiceStudio,
				posizione);
		// Read directly from the position, unlike the associate count.
		double utiliAssociati= CalcoliUtili.getDoubleValue("ALTRE_COMP_NEG_UTILI", posizione);
		
		
		// The comparison is exact: 0 associates with utili of 2000 gives 1, while 0.5 associates,
		// or utili of 0, gives 0.
		if(numeroAssociati == 0 && utiliAssociati > 0){
			this.coerente = 1;
		}else{ 
			this.coerente = 0;
		}
	}
	
	@Override
	public String getCodiceIndice() {
		   return KE010.CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return KE010.DESCRIZIONE_DEFAULT;
	}


}
