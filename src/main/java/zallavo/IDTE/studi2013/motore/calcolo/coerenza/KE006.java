/*
 * Flags KE006 by setting coerente to 1 when VAL_BENI_STRUM_LOCAZIONE is positive while
 * COSTO_GOD_BENI_TER_LOCAZIONE is exactly zero, and to 0 in every other case. The constructor runs
 * the formula named by formulaCO through reflection, as KE005 does.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.interfacce.IIndiceSenzaVentili;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class KE006 extends IndiceNice implements IIndiceSenzaVentili {
	public static final String CODICE_INDICE = "KE006";
	public static final String DESCRIZIONE_DEFAULT= "Incoerenza F – Mancata dichiarazione delle spese per beni mobili acquisiti in dipendenza di contratti di "+
													" locazione non finanziaria in presenza del relativo valore dei beni strumentali";
	
	
	public KE006(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception{
		   super(calcolo, descrizione, ventilatore);
		   
		   Class c = Class.forName(this.getClass().toString().substring(6));
           Method m = c.getDeclaredMethod(formulaCO);
           m.invoke(this); 
	}

	private void formula1() throws Exception {
		
		// No numeric result is produced here; only coerente carries the outcome.
		valoreCalcolato = 0;
		
		Hashtable posizione = calcolo.getPosizione();
		 
		double valoreBeniStrumentaliBenAcqLocNonFin=CalcoliUtili.getDoubleValue("VAL_BENI_STRUM_LOCAZIONE", posizione);
		double valoreSpeseBeniMobAcqLocNonFin=CalcoliUtili.getDoubleValue("COSTO_GOD_BENI_TER_LOCAZIONE", posizione);
		
		// The zero test is exact: a value of 5000 with spese 0 gives 1, but spese of 0.01 gives 0,
		// as does a value of 0 whatever the spese.
		if(valoreBeniStrumentaliBenAcqLocNonFin > 0 && valoreSpeseBeniMobAcqLocNonFin ==0){
			this.coerente = 1;
		}else{ 
			this.coerente = 0;
		}
	}
	
	@Override
	public String getCodiceIndice() {
		   return KE006.CODICE_INDICE;
	}
	
	@Override
	String getDescrizioneDefault() {
		return KE006.DESCRIZIONE_DEFAULT;
	}


}
