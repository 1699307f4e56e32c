package zallavo.IDTE.studi2013.motore.calcolo.minimi;

import java.util.Iterator;
import java.util.Map;

public abstract class Minimi {

	/* aggiunge alla somma i valori dei minimi sia per valore differente dei quadri multipli
	 * sia per la duplicazione di attivita' (stesso codice) in quadri multipli differenti
	 */
	protected void aggiornaSommaMappa(Map<String, Double> somma, Map<String, Double> valori) {
		Iterator<String> valoriKeyIterator = valori.keySet().iterator();
		while (valoriKeyIterator.hasNext()) {
			String key = valoriKeyIterator.next();
			// Unboxing here fails on a null value stored in valori.
			double valore = valori.get(key);
			if (somma.containsKey(key)) { //attivita' gia' presente
				double valoreSomma = somma.get(key);
				somma.put(key, new Double(valoreSomma + valore));
			} else { //attivita' non presente
				somma.put(key, new Double(valore));
			}
		}
	}

	/*
	 * divide i valori presenti nella mappa dei minimi circondariali (o provinciali) per il numero di quadri multipli
	 */
	protected void dividiValoriMappa(Map<String, Double> mappaDividendi, double divisore) {
		Iterator<String> keyIterator = mappaDividendi.keySet().iterator();
		while (keyIterator.hasNext()) {
			String key = keyIterator.next();
			double valore = mappaDividendi.get(key);
			double valoreDiviso = valore / divisore;
			mappaDividendi.put(key, new Double(valoreDiviso));
		}
	}
}
