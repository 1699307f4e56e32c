/*
 * Computes a per-activity map of provincial minimum values for a Calcolo by averaging the minima
 * of the provinces where its filled local units sit. getMinimiProvinciali resolves and loads the
 * minima file into a map keyed by province, walks every multiple section, turns each filled
 * section's municipality code into a province key through getChiaveProvincia, and accumulates
 * activity values with the inherited aggiornaSommaMappa. The key is a province code or, when
 * isProvinciaFileCodificataConSigla is true, the abbreviation derived from that code, so the flag
 * must match the file's encoding. The sums are then divided by the count of filled sections; when
 * none is filled and the flag allows it, the registry municipality's province map is returned
 * instead.
 */
package zallavo.IDTE.studi2013.motore.calcolo.minimi.provinciali;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.motore.calcolo.minimi.Minimi;
import zallavo.IDTE.studi2013.resources.caricamento.CaricatoreRisorsaException;
import zallavo.IDTE.studi2013.resources.caricamento.minimi.provinciali.CaricatoreMinimiProvinciali;
import zallavo.IDTE.studi2013.resources.caricamento.territorialita.CaricatoreComuneProvinciaRegione;
import zallavo.IDTE.studi2013.resources.caricamento.territorialita.CaricatoreProvinciaCodiceSigla;

import java.util.HashMap;
import java.util.Map;

public class MinimiProvinciali extends Minimi{


	/**
	 * Per il calcolo del minimo provinciale si fa la media sulle province dei
	 * comuni delle unità locali compilate; se nessuna è compilata e
	 * considerareComuneInAnagrafico è vero si usa il comune dell'anagrafica.
	 */
	public Map<String, Double> getMinimiProvinciali(Calcolo calcolo, String nomeFileMinProv, String campoComune, String[] campiRichiesti, boolean considerareComuneInAnagrafico, boolean isProvinciaFileCodificataConSigla) throws Exception {
		
		// Becomes the averaged sum map, or in the registry branch whatever the province lookup
		// yields.
		Map<String, Double> minimiProvinciali = null;
		
		String nameFile = calcolo.getCorrispondenzaRisorseStudio().getNomeCompletoRisorsaSpecifica(calcolo.getCodiceStudio(), calcolo.getCodiceRegione(), nomeFileMinProv);
		
		CaricatoreMinimiProvinciali caricatoreMinimiProvinciali = new CaricatoreMinimiProvinciali(nameFile, ";");
		
		CaricatoreComuneProvinciaRegione caricatoreComuneProvinciaRegione = new CaricatoreComuneProvinciaRegione();
		// Created only in abbreviation mode; in code mode it stays null and getSiglaProvincia, its
		// only user, is never reached.
		CaricatoreProvinciaCodiceSigla caricatoreProvinciaCodiceSigla = null;
		if (isProvinciaFileCodificataConSigla) {
			caricatoreProvinciaCodiceSigla = new CaricatoreProvinciaCodiceSigla();
		}
		
		Map<String, Map<String, Double>> mappaMinimiProvinciali = caricatoreMinimiProvinciali.carica();
		
		int numeroQM = calcolo.getNumeroQuadriMultipli();
		int numeroQMValorizzati = 0;

		Map<String, Double> somma = new HashMap<String, Double>();
		for (int indexQM = 0; indexQM < numeroQM; indexQM++) {
			// se l'unità locale è compilata prendo il comune
			if (calcolo.isUnitaLocaleCompilataSeAlmenoUnCampo(indexQM, campiRichiesti)) {
				// This count is the final divisor: two filled sections with 100 and 60 for one
				// activity give 80.
				numeroQMValorizzati++;
				String codiceCatastaleQM = calcolo.getStringValueQuadroMultiplo(campoComune, indexQM);

				String chiaveProvincia = getChiaveProvincia(codiceCatastaleQM, isProvinciaFileCodificataConSigla, caricatoreComuneProvinciaRegione, caricatoreProvinciaCodiceSigla);

				// An activity found in only some sections is still divided by the full count, so
				// 90 in one of two sections gives 45.
				Map<String, Double> mappaMinimi = mappaMinimiProvinciali.get(chiaveProvincia);
				// somma attività
				aggiornaSommaMappa(somma, mappaMinimi);
			}
		}
		// prendo il comune dell'anagrafica se non ci sono quadri multipli compilati
		if (numeroQMValorizzati == 0 && considerareComuneInAnagrafico) {
			String codiceCatastaleComuneAnagrafico = calcolo.getStringValue("CodiceCatastale");
			String chiaveProvinciaAnagrafico = getChiaveProvincia(codiceCatastaleComuneAnagrafico, isProvinciaFileCodificataConSigla, caricatoreComuneProvinciaRegione, caricatoreProvinciaCodiceSigla);
			minimiProvinciali = mappaMinimiProvinciali.get(chiaveProvinciaAnagrafico);
		} else { // prendo la media
			// Also reached with zero filled sections and the flag false: the sum map is then
			// empty, so nothing is divided and an empty map is returned.
			dividiValoriMappa(somma, numeroQMValorizzati);
			minimiProvinciali = somma;
		}
		
		return minimiProvinciali;
	}

	/**
	 * Picks the key kind matching the file's encoding, so one municipality code serves both file
	 * layouts.
	 */
	private String getChiaveProvincia (String codiceCatastale, boolean isProvinciaFileCodificataConSigla, CaricatoreComuneProvinciaRegione caricatoreComuneProvinciaRegione, CaricatoreProvinciaCodiceSigla caricatoreProvinciaCodiceSigla) throws CaricatoreRisorsaException {
		String chiaveProvincia = null;
		if (isProvinciaFileCodificataConSigla) {
			chiaveProvincia = getSiglaProvincia(codiceCatastale, caricatoreComuneProvinciaRegione, caricatoreProvinciaCodiceSigla);
		} else { // file codificato con codice provincia
			chiaveProvincia = getCodiceProvincia(codiceCatastale, caricatoreComuneProvinciaRegione);
		}
		return chiaveProvincia;
	}

	/**
	 * Two lookups in sequence: municipality code to province code, then province code to its
	 * abbreviation.
	 */
	private String getSiglaProvincia(String codiceCatastaleComune, CaricatoreComuneProvinciaRegione caricatoreComuneProvinciaRegione, CaricatoreProvinciaCodiceSigla caricatoreProvinciaCodiceSigla) throws CaricatoreRisorsaException{
		String codiceProvincia = caricatoreComuneProvinciaRegione.getCodiceProvincia(codiceCatastaleComune);
		String siglaProvincia = caricatoreProvinciaCodiceSigla.getSiglaProvincia(codiceProvincia);
		return siglaProvincia;
	}

	private String getCodiceProvincia(String codiceCatastaleComune, CaricatoreComuneProvinciaRegione caricatoreComuneProvinciaRegione) throws CaricatoreRisorsaException{
		String codiceProvincia = caricatoreComuneProvinciaRegione.getCodiceProvincia(codiceCatastaleComune);
		return codiceProvincia;
	}
}
