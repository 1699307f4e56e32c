/*
 * Flags KE007 by setting coerente to 1 when VAL_BENI_STRUM_LOCAZIONE_FIN is positive and
 * CONT_COSTO_GOD_BENI_TER_LOC_FIN is exactly zero, and to 0 otherwise. KE009 applies the opposite
 * test to the same two fields, so for the same values at most one of the two is raised.
 */
package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.interfacce.IIndiceSenzaVentili;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

public class KE007 extends IndiceNice implements IIndiceSenzaVentili {
	public static final String CODICE_INDICE = "KE007";
	public static final String DESCRIZIONE_DEFAULT= "Incoerenza G – Mancata dichiarazione delle spese per beni mobili acquisiti in dipendenza di contratti di "+
													" locazione finanziaria in presenza del relativo valore dei beni strumentali";
	
	
	public KE007(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception{
		   super(calcolo, descrizione, ventilatore);
		   
		   // Strips the leading "class " from the class's string form, giving the name that
		   // Class.forName expects.
		   Class c = Class.forName(this.getClass().toString().substring(6));
           Method m = c.getDeclaredMethod(formulaCO);
           m.invoke(this); 
	}

	private void formula1() throws Exception {
		
		valoreCalcolato = 0;
		
		Hashtable posizione = calcolo.getPosizione();
		 
		double valoreBeniStrumentaliBenAcqLocFin=CalcoliUtili.getDoubleValue("VAL_BENI_STRUM_LOCAZIONE_FIN", posizione);
		double valoreSpeseBeniMobAcqLocFin=CalcoliUtili.getDoubleValue("CONT_COSTO_GOD_BENI_TER_LOC_FIN", posizione);
		
		// A value of 12000 with spese 0 gives 1; negative spese such as -1 also fail the zero test
		// and give 0.
		if(valoreBeniStrumentaliBenAcqLocFin > 0 && valoreSpeseBeniMobAcqLocFin ==0){
			this.coerente = 1;
		}else{ 
			this.coerente = 0;
		}
	}
	
	@Override
	public String getCodiceIndice() {
		   return KE007.CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return KE007.DESCRIZIONE_DEFAULT;
	}
}
