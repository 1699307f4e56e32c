/*
 * Flags KE009 by setting coerente to 1 when VAL_BENI_STRUM_LOCAZIONE_FIN is exactly zero while
 * CONT_COSTO_GOD_BENI_TER_LOC_FIN is positive, and to 0 otherwise; it mirrors KE007 on the same
 * fields. The constructor picks the formula to run by name through reflection.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.interfacce.IIndiceSenzaVentili;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class KE009 extends IndiceNice implements IIndiceSenzaVentili{
	public static final String CODICE_INDICE = "KE009";
	public static final String DESCRIZIONE_DEFAULT= "Incoerenza I – Mancata dichiarazione del valore dei beni strumentali acquisiti in dipendenza di contratti di locazione finanziaria in presenza delle relative spese";
	
	public KE009(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception{
		   super(calcolo, descrizione, ventilatore);
		   
		   // If formulaCO names no declared no-argument method, getDeclaredMethod throws
		   // NoSuchMethodException out of the constructor.
		   Class c = Class.forName(this.getClass().toString().substring(6));
           Method m = c.getDeclaredMethod(formulaCO);
           m.invoke(this); 
	}

	private void formula1() throws Exception {
		
		valoreCalcolato = 0;
		
		Hashtable posizione = calcolo.getPosizione();
		 
		double valoreBeniStrumentaliBenAcqLocFin=CalcoliUtili.getDoubleValue("VAL_BENI_STRUM_LOCAZIONE_FIN", posizione);
		double valoreSpeseBeniMobAcqLocFin=CalcoliUtili.getDoubleValue("CONT_COSTO_GOD_BENI_TER_LOC_FIN", posizione);
		
		// A value of 0 with spese of 3000 gives 1; a value of 1 with spese of 3000 gives 0, and
		// both at zero gives 0.
		if(valoreBeniStrumentaliBenAcqLocFin == 0 && valoreSpeseBeniMobAcqLocFin > 0){
			this.coerente = 1;
		}else{ 
			this.coerente = 0;
		}
	}
	
	@Override
	public String getCodiceIndice() {
		   return KE009.CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return KE009.DESCRIZIONE_DEFAULT;
	}


}
