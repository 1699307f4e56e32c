package zallavo.IDTE.studi2013.motore.calcolo.minimi.circondariali;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.minimi.Minimi;
import zallavo.IDTE.studi2013.resources.caricamento.minimi.circondariali.CaricatoreCircondariMinimi;
import zallavo.IDTE.studi2013.resources.caricamento.minimi.circondariali.CaricatoreComuniCircondari;

import java.util.HashMap;
import java.util.Map;

public class MinimiCircondariali extends Minimi{

	/*
	 * I minimi vengono calcolati come media sui circondari dei comuni
	 * delle unità locali compilate. Se nessuna unità locale è compilata
	 * e considerareComuneInAnagrafico è vero viene preso in
	 * considerazione il comune dell'anagrafica dell'azienda.
	 */
	public Map<String, Double> getMinimiPerCircondario(Calcolo calcolo, String nomeFileComuniCircondari, String nomeFileCircondariMinimi, String campoComune, String[] campiRichiesti, boolean considerareComuneInAnagrafico) throws Exception{
		Map<String, Double> mappaMinimiAttivitaValori = null;

		String nameComuniCircondari = calcolo.getCorrispondenzaRisorseStudio().getNomeCompletoRisorsaSpecifica(calcolo.getCodiceStudio(), calcolo.getCodiceRegione(), nomeFileComuniCircondari);
		String nameCircondariMinimi = calcolo.getCorrispondenzaRisorseStudio().getNomeCompletoRisorsaSpecifica(calcolo.getCodiceStudio(), calcolo.getCodiceRegione(), nomeFileCircondariMinimi);

		// Municipality in column 0, district in column 1, fields separated by semicolons.
		CaricatoreComuniCircondari caricatoreComuniCircondari = new CaricatoreComuniCircondari(nameComuniCircondari, ";",0,1);
		CaricatoreCircondariMinimi caricatoreCircondariMinimi = new CaricatoreCircondariMinimi(nameCircondariMinimi, ";");

		Map<String, String> mappaComuniCircondari = caricatoreComuniCircondari.carica();
		Map<String, Map<String, Double>> mappaCircondariMinimi = caricatoreCircondariMinimi.carica();

		int numeroQM = calcolo.getNumeroQuadriMultipli();
		int numeroQMValorizzati = 0;

		Map<String, Double> somma = new HashMap<String, Double>();
		for (int indexQM = 0; indexQM < numeroQM; indexQM++) {
			// se l'unità locale è compilata prendo il comune
			if (calcolo.isUnitaLocaleCompilataSeAlmenoUnCampo(indexQM, campiRichiesti)) {
				numeroQMValorizzati++;
				String codiceCatastaleQM = calcolo.getStringValueQuadroMultiplo(campoComune, indexQM);
				// A municipality missing from the table gives a null district, and the lookup
				// below then gives a null map.
				String circondario = mappaComuniCircondari.get(codiceCatastaleQM);
				Map<String, Double> mappaMinimi = mappaCircondariMinimi.get(circondario);
				// somma attività
				aggiornaSommaMappa(somma, mappaMinimi);
			}
		}
		// prendo il comune dell'anagrafica se non ci sono quadri multipli
		// compilati
		if (numeroQMValorizzati == 0 && considerareComuneInAnagrafico) {
			String codiceCatastaleComuneAnagrafico = calcolo.getStringValue("CodiceCatastale");

			String circondario = mappaComuniCircondari.get(codiceCatastaleComuneAnagrafico);
			// Returned as is, without division, and shared with the loaded table.
			mappaMinimiAttivitaValori = mappaCircondariMinimi.get(circondario);
		} else { // prendo la media
			// Sections in the same district are counted each time: districts A, A and B give (2·A
			// + B) / 3. With no filled section and the flag false, somma is empty and an empty map
			// is returned.
			dividiValoriMappa(somma, numeroQMValorizzati);
			mappaMinimiAttivitaValori = somma;
		}
		return mappaMinimiAttivitaValori;
	}
}
