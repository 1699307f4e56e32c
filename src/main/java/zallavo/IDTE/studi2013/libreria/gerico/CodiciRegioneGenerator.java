package zallavo.IDTE.studi2013.libreria.gerico;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.common.CalcoliUtili;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/*******************************************************************
 * Gestione dei codici regionali
 * 
 * 
 *******************************************************************/
public class CodiciRegioneGenerator {

	/**
	 * The table is shared and static. It is filled again on every generation call, and put simply
	 * overwrites the same 20 keys.
	 */
	public static Hashtable<String, String> htRegioni = new Hashtable<String, String>();
	/**
	 * Determina il codice regionale a partire dai dati dello studio
	 * 
	 * @param codiceStudio				codice identificativo dello studio
	 * @param posizione					oggetto contenente i dati immessi
	 * @return								ritorna codice regionale
	 * @throws IOException 
	 * 
	 */
	public static String generaCodiciRegione(String codiceStudio, Hashtable<String, String> posizione) throws IOException{
		
		// Carica l'Hastable contenente la descrizione con il codice associato (stringa a due caratteri)
		caricaHtRegioni();
		
		String codRegione = "";		
		
		// Only study VM05U has a derivation rule. Every other study gets the empty string, not
		// null.
		if (codiceStudio.equalsIgnoreCase("vm05u")){			
			codRegione = codiceVM05U(posizione);
		}

		return codRegione;		
	}
	
	
	private static void caricaHtRegioni(){
		// Region names must match exactly the strings Calcolo.getRegione returns. A name missing
		// from this table makes parseInt(null) throw during indexing.
		htRegioni.put("PIEMONTE", "01");
		htRegioni.put("VALLE D'AOSTA", "02");
		htRegioni.put("LOMBARDIA", "03");
		htRegioni.put("TRENTINO ALTO ADIGE", "04");
		htRegioni.put("VENETO", "05");
		htRegioni.put("FRIULI VENEZIA GIULIA", "06");
		htRegioni.put("LIGURIA", "07");
		htRegioni.put("EMILIA ROMAGNA", "08");
		htRegioni.put("TOSCANA", "09");
		htRegioni.put("UMBRIA", "10");
		htRegioni.put("MARCHE", "11");
		htRegioni.put("LAZIO", "12");
		htRegioni.put("ABRUZZO", "13");
		htRegioni.put("MOLISE", "14");
		htRegioni.put("CAMPANIA", "15");
		htRegioni.put("PUGLIA", "16");
		htRegioni.put("BASILICATA", "17");
		htRegioni.put("CALABRIA", "18");
		htRegioni.put("SICILIA", "19");
		htRegioni.put("SARDEGNA", "20");
	}

	private static String codiceVM05U(Hashtable<String, String> posizione) throws IOException {		
		
		String regione = null;
		// Ricavo l'indirizzo e quindi la provincia / regione di appartenenza del fabbricato 		
		double[] b13 = new double[20];
		double[] b03 = new double[20];
		// Needs the "QuadriMultipli" key. If it is missing, parseInt(null) throws
		// NumberFormatException.
		for (int i=0; i<Integer.parseInt(posizione.get("QuadriMultipli")); i++){
				
			String codiceCatastale = CalcoliUtili.getStringValueQuadroMultiplo("B00101", i, posizione);

			String regioneTemp = Calcolo.getRegione(codiceCatastale);
			if (regioneTemp != null){
				int indice = Integer.parseInt(htRegioni.get(regioneTemp))-1;
				b13[indice] = b13[indice] + CalcoliUtili.getDoubleValueQuadroMultiplo("B01301", i, posizione);
				b03[indice] = b03[indice] + CalcoliUtili.getDoubleValueQuadroMultiplo("B00301", i, posizione);
			}	
		}
		regione = processa(b13, b03, posizione);
		return regione;
	}
	
	private static double max(double[] valori){
		// Starts at 0.0, so an array that is all zero or negative gives 0.0.
		double maggiore = 0.0;
		for (int i=0; i<valori.length; i++){			
			maggiore = Math.max(maggiore, valori[i]);
		}		
		return maggiore;
	}
	
	private static String processa(double[] b13, double[] b03, Hashtable<String, String> posizione) throws IOException{
		
		String regione = null;
		
		// Frazione massima	
		double maxPercReg = 0.0;					// Percentuale più elevata di destinazione nella regione
		int indiceRegione = -1;
		
		// Costituisce un contenitore dinamico con la lista delle regioni, nel caso di più record supermetrici 
		Vector<Integer> regioniMaxPerc = new Vector<Integer>();
	
			
		// Frazione massima
		maxPercReg = max(b13);

		// Exact equality on doubles. Every region with the top B01301 total is kept as a tie.
		for (int j=0; j<b13.length; j++){
			if (b13[j] == maxPercReg){
				regioniMaxPerc.add(j);
			}	
		}
			
		// 2° caso
		if (regioniMaxPerc.size() != 1){
			
			// ------------------------- 3° caso
			double max = 0.0;					// Maggiore metratura lorda nella regione
				
			Vector<Integer> regioniMaxMq = new Vector<Integer>();
				
			double[] appo = new double[regioniMaxPerc.size()];
			int k=0;
			for (Integer integer : regioniMaxPerc) {			
				appo[k] = b03[integer];
				k++;
			}								
				
			max = max(appo);
				
			for(int j=0; j<regioniMaxPerc.size(); j++){
				if (b03[regioniMaxPerc.get(j)] == max){
					regioniMaxMq.add(regioniMaxPerc.get(j));
				}	
			}
				
			// A tie on B00301 too picks the tied region whose building appears first in record
			// order. If no record matches, the result stays null.
			if (regioniMaxMq.size() != 1){
				// 4° caso
				
				for (int i=0; i<Integer.parseInt(posizione.get("QuadriMultipli")); i++){
					
					String regioneTemp = Calcolo.getRegione(CalcoliUtili.getStringValueQuadroMultiplo("B00101", i, posizione));
					// Quadri senza regione riconosciuta non concorrono alla scelta
					if (regioneTemp == null){
						continue;
					}
					int indice = Integer.parseInt(htRegioni.get(regioneTemp))-1;
					indiceRegione = indice;
						
					if (regioniMaxMq.contains(indiceRegione)){
						// Turns a zero-based index back into a two-digit code, for example index 4
						// gives "05" and index 11 gives "12".
						regione = (indiceRegione+1<=9) ? "0"+String.valueOf(indiceRegione+1) : String.valueOf(indiceRegione+1);
						break;
					}
				}										
			}else{
				indiceRegione = regioniMaxMq.get(0);
				// Regione trovata
				regione = (indiceRegione+1<=9) ? "0"+String.valueOf(indiceRegione+1) : String.valueOf(indiceRegione+1);								
			}			
		}else {
			// Regione trovata
			indiceRegione = regioniMaxPerc.get(0);
			regione = (indiceRegione+1<=9) ? "0"+String.valueOf(indiceRegione+1) : String.valueOf(indiceRegione+1);
		}
		return regione;
	}
	
}
