package zallavo.IDTE.studi2013.motore.calcolo.coerenza;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.interfacce.IIndiceSenzaVentili;
import zallavo.IDTE.studi2013.motore.calcolo.ventili.Ventilatore;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * <p>Classe indice KE004</p>
 * <p>Incoerenza D – Valore del costo del venduto, relativo a prodotti soggetti ad aggio o ricavo fisso, superiore al valore dei corrispondenti ricavi.</p>
 */
public class KE004 extends IndiceNice implements IIndiceSenzaVentili {
	
	/**
	 * Codice indice KE004
	 */
	public static final String CODICE_INDICE = "KE004";
	
	/**
	 * Descrizione default dell'indice
	 */
	public static final String DESCRIZIONE_DEFAULT = "Incoerenza D – Valore del costo del venduto, relativo a prodotti soggetti ad aggio o ricavo fisso, superiore al valore dei corrispondenti ricavi";
	
	
	public KE004(Calcolo calcolo, String formulaCO, String descrizione, Ventilatore ventilatore) throws Exception {
		super(calcolo, descrizione, ventilatore);
		//invoca per riflessione il metodo formula indicato da formulaCO
		Class classeIndice = Class.forName(this.getClass().toString().substring(6));
		Method metodoFormula = classeIndice.getDeclaredMethod(formulaCO);
		metodoFormula.invoke(this, new Object[] {});
	}
	
	/**
	 * <p>L'indice viene acceso se il costo del venduto relativo agli aggi
	 * (ESISTENZE_AGGI - RIMANENZE_AGGI + ACQUISTI_AGGI) è superiore ai ricavi da aggi.</p>
	 * 
	 * @throws Exception
	 */
	private void formula1() throws Exception {
			valoreCalcolato = 0;
			
			Hashtable posizione = calcolo.getPosizione();

	    	//ESISTENZE_AGGI 
			double esistenzeAggi = CalcoliUtili.getDoubleValue("ESISTENZE_AGGI", posizione);
			
			//RIMANENZE_AGGI
			double rimanenzeAggi = CalcoliUtili.getDoubleValue("RIMANENZE_AGGI", posizione);
			
			//ACQUISTI_AGGI
			double acquistiAggi  = CalcoliUtili.getDoubleValue("ACQUISTI_AGGI", posizione);
			
			// Same cost-of-goods-sold expression as KE003, e.g. 100 - 40 + 60 = 120.
			double valoreCvAggi = esistenzeAggi - rimanenzeAggi + acquistiAggi;
			
			double valoreRicaviAggi = CalcoliUtili.getRicaviAggi(posizione);
			
			// Strictly greater: with costs of 120 and revenue of 120 the index stays off, while
			// revenue of 110 switches it on.
			if (valoreCvAggi > valoreRicaviAggi) {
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
