/*
 * Flags KE008 by setting coerente to 1 when VAL_BENI_STRUM is exactly zero while
 * AMMORTAMENTI_MOB_STRUM is positive, and to 0 otherwise. The constructor runs the formula named
 * by formulaCO through reflection.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.interfacce.IIndiceSenzaVentili;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class KE008 extends IndiceNice implements IIndiceSenzaVentili {
	public static final String CODICE_INDICE = "KE008";
	public static final String DESCRIZIONE_DEFAULT= "Incoerenza H – Mancata dichiarazione del valore dei beni strumentali in presenza dei relativi ammortamenti";
	
	public KE008(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception{
		   super(calcolo, descrizione, ventilatore);
		   
		   // formulaCO must name a no-argument method declared in this class, such as formula1, or
		   // construction fails.
		   Class c = Class.forName(this.getClass().toString().substring(6));
           Method m = c.getDeclaredMethod(formulaCO);
           m.invoke(this); 
	}

	private void formula1() throws Exception {
		
		// Reset because the result is carried only by coerente.
		valoreCalcolato = 0;
		
		Hashtable posizione = calcolo.getPosizione();
		 
		double valoreBeniStrumentali=CalcoliUtili.getDoubleValue("VAL_BENI_STRUM", posizione);
		double valoreAmmortamenti=CalcoliUtili.getDoubleValue("AMMORTAMENTI_MOB_STRUM", posizione);
		
		// A value of 0 with ammortamenti of 800 gives 1; a value of 0.5 with the same
		// ammortamenti, or a value of 0 with ammortamenti of 0, gives 0.
		if(valoreBeniStrumentali == 0 && valoreAmmortamenti > 0){
			this.coerente = 1;
		}else{ 
			this.coerente = 0;
		}
	}
	
	@Override
	public String getCodiceIndice() {
		   return KE008.CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return KE008.DESCRIZIONE_DEFAULT;
	}
}
