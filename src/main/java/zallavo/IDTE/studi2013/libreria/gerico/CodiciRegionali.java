package zallavo.IDTE.studi2013.libreria.gerico;

import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;

/*******************************************************************
 * Gestione codici regionali
 * 
 * 
 *******************************************************************/
public class CodiciRegionali {
	/**
	 * mappatura codici studio - campo codice regione
	 */
	private static HashMap<String,String> htMappaturaCampiRegionePerStudio = null;
	/**
	 * Both maps are created empty together in inizializzaMappaturaCampiRegionePerStudio, and
	 * nothing here ever adds an entry. Until entries are added, both getters return null for every
	 * study code.
	 */
	private static HashMap<String,String> htMappaturaCampiRegioneConCodiceGericoModel = null;
	
	/**
	 * inizializzazione della mappatura codici studio - campo codice regione
	 * 
	 */
	private static void inizializzaMappaturaCampiRegionePerStudio(){
		htMappaturaCampiRegionePerStudio = new HashMap<String, String>();
		htMappaturaCampiRegioneConCodiceGericoModel = new HashMap<String, String>();
			
	}
	
	/**
	 * fornisce il campo del quadro in cui è contenuto il codice della regione
	 * 
	 * @param codiceStudio codice dello studio
	 * 
	 * @return codice del campo contenente il codice della regione
	 */
	public static String getCodiceCampoRegione(String codiceStudio){
		// Lazy creation with no synchronization. Two threads arriving together may each build the
		// maps, and the last assignment wins.
		if (htMappaturaCampiRegionePerStudio == null){
			inizializzaMappaturaCampiRegionePerStudio();
		}
		if (htMappaturaCampiRegionePerStudio.containsKey(codiceStudio))
			return htMappaturaCampiRegionePerStudio.get(codiceStudio);	
		return null;
	}
	
	
	public static String getCodiceCampoRegioneDaModello(String codiceStudio){
		// Checks the second map but calls the shared initializer. That initializer also replaces
		// the first map with a new empty one.
		if (htMappaturaCampiRegioneConCodiceGericoModel == null){
			inizializzaMappaturaCampiRegionePerStudio();
		}
		if (htMappaturaCampiRegioneConCodiceGericoModel.containsKey(codiceStudio))
			return htMappaturaCampiRegioneConCodiceGericoModel.get(codiceStudio);	
		return null;
	}
	/**
	 * forninsce la stringa corrispondente al codice regionale ricavato a partire dai dati in input 
	 * 
	 * @param codiceStudio codice dello studio 
	 * @param ht costituisce la tabella delle posizioni
	 * 
	 * @return stringa in cui si trova il codice regionale (recuperato o costruito a seconda della regione)
	 * @throws IOException 
	 */
	public static String getValoreCodiceRegione(String codiceStudio, Hashtable<String, String> ht) throws IOException{
		
		// Uses the stored field value only when the study has a mapped field and the table holds
		// that field. Otherwise the generator builds the code.
		if (getCodiceCampoRegione(codiceStudio) != null && ht.containsKey(getCodiceCampoRegione(codiceStudio))){
			int i = Integer.parseInt(ht.get(getCodiceCampoRegione(codiceStudio)));
			// Pads to two digits, for example 7 gives "07" and 12 gives "12". A negative value
			// such as -3 gives "0-3". A non-numeric value throws NumberFormatException.
			String codice = (i<10) ? "0".concat(java.lang.Integer.toString(i)) : java.lang.Integer.toString(i);
			return codice; 
		}
		else 
		{
			return CodiciRegioneGenerator.generaCodiciRegione(codiceStudio, ht);
		}			
	}
	
	/**
	 * fornisce l'intero corrispondente al codice regionale ricavato a partire dai dati in input
	 * 
	 * @param codiceStudio codice dello studio 
	 * @param ht costituisce la tabella delle posizioni
	 * 
	 * @return intero in cui si trova il codice regionale (recuperato a seconda della regione)
	 */
	public static int getValoreCodiceRegione1Byte(String codiceStudio, Hashtable<String, String> ht){
		
		// Gives 0 when the study has no mapped field or the table lacks it. A present but
		// non-numeric value throws NumberFormatException.
		if (getCodiceCampoRegione(codiceStudio) != null && ht.containsKey(getCodiceCampoRegione(codiceStudio))){
			int i = Integer.parseInt(ht.get(getCodiceCampoRegione(codiceStudio)));
			return i;
		}
		return 0;
	}
	
}
