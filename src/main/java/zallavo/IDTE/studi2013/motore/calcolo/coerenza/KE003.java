package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.interfacce.IIndiceSenzaVentili;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * <p>Classe indice KE003</p>
 * <p>Incoerenza C – Valore negativo del costo del venduto, relativo a prodotti soggetti ad aggio o ricavo fisso.</p>
 */
public class KE003 extends IndiceNice implements IIndiceSenzaVentili {
	
	/**
	 * Codice indice KE003
	 */
	public static final String CODICE_INDICE = "KE003";
	
	/**
	 * Descrizione default dell'indice
	 */
	public static final String DESCRIZIONE_DEFAULT = "Incoerenza C – Valore negativo del costo del venduto, relativo a prodotti soggetti ad aggio o ricavo fisso";
	
	public KE003(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception {
		super(calcolo, descrizione, ventilatore);
		//invoca per riflessione il metodo formula indicato da formulaCO
		Class classeIndice = Class.forName(this.getClass().toString().substring(6));
		Method metodoFormula = classeIndice.getDeclaredMethod(formulaCO);
		metodoFormula.invoke(this, new Object[] {});
	}
	
	/**
	 * <p>L'indice viene acceso se ESISTENZE_AGGI - RIMANENZE_AGGI + ACQUISTI_AGGI è negativo.</p>
	 * 
	 * @throws Exception
	 */
	private void formula1() throws Exception {
			// This index produces no computed value; the outcome is only in coerente.
			valoreCalcolato = 0;
			
			Hashtable posizione = calcolo.getPosizione();
			
			//ESISTENZE_AGGI 
			double esistenzeAggi = CalcoliUtili.getDoubleValue("ESISTENZE_AGGI", posizione);
			
			//RIMANENZE_AGGI
			double rimanenzeAggi = CalcoliUtili.getDoubleValue("RIMANENZE_AGGI", posizione);
			
			//ACQUISTI_AGGI
			double acquistiAggi  = CalcoliUtili.getDoubleValue("ACQUISTI_AGGI", posizione);
			
			// Cost of goods sold for aggio products, e.g. 100 - 150 + 30 = -20, which is negative
			// and switches the index on; a result of exactly 0 does not.
			double valoreCondizione = esistenzeAggi - rimanenzeAggi + acquistiAggi;
			if (valoreCondizione < 0.00D) {
				coerente = 1;
			} else {
				coerente = 0;
			}
	}
	
	@Override
	public String getCodiceIndice() {
		return CODICE_INDICE;
	}

	@Override
	String getDescrizioneDefault() {
		return DESCRIZIONE_DEFAULT;
	}

}
