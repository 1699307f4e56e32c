package zallavo.IDTE.studi2013.motore.calcolo.differenziali;

import zallavo.IDTE.studi2013.motore.calcolo.adreg.Calcolo;
import zallavo.IDTE.studi2013.resources.caricamento.territorialita.chiavevalore.CaricatoreTerritorialitaChiaveValoreProvinciale;

public class Differenziali {

	/**
	 * Averages the provincial value over every local-unit section that has at least one of
	 * campiRichiesti filled; with none filled and considerareComuneInAnagrafico true, uses the
	 * registry municipality instead.
	 */
	public double getDifferenzialeProvinciale(Calcolo calcolo, String nomeFile, boolean isProvinciaFileCodificataConSigla, String campoComune, String[] campiRichiesti, boolean considerareComuneInAnagrafico) throws Exception {
		double differenziale = 0;
		nomeFile = calcolo.getCorrispondenzaRisorseStudio().getNomeCompletoRisorsaSpecifica(calcolo.getCodiceStudio(), calcolo.getCodiceRegione(), nomeFile);
		CaricatoreTerritorialitaChiaveValoreProvinciale caricatoreTerritorialitaProvinciale = new CaricatoreTerritorialitaChiaveValoreProvinciale(nomeFile);

		int numeroQM = calcolo.getNumeroQuadriMultipli();
		int numeroQMValorizzati = 0;
		double differenzialeQM = 0;
		for (int indexQM = 0; indexQM < numeroQM; indexQM++) {
			// se l'unità locale è compilata prendo il comune
			if (calcolo.isUnitaLocaleCompilataSeAlmenoUnCampo(indexQM, campiRichiesti)) {
				numeroQMValorizzati++;
				String codiceCatastaleQM = calcolo.getStringValueQuadroMultiplo(campoComune, indexQM);
				// Each filled section adds its own value, so two units in the same province count
				// twice toward the mean.
				differenzialeQM = caricatoreTerritorialitaProvinciale.valoreProvinciale(codiceCatastaleQM, isProvinciaFileCodificataConSigla);
				// somma attività
				differenziale += differenzialeQM;
			}
		}

		// prendo il comune dell'anagrafica se non ci sono quadri multipli
		// compilati
		if (numeroQMValorizzati == 0 && considerareComuneInAnagrafico) {
			String codiceCatastaleComuneAnagrafico = calcolo.getStringValue("CodiceCatastale");
			differenziale = caricatoreTerritorialitaProvinciale.valoreProvinciale(codiceCatastaleComuneAnagrafico, isProvinciaFileCodificataConSigla);
		} else if (numeroQMValorizzati > 0) { // prendo la media
			// Values 1.2 and 0.8 over two filled sections give 1.0. With no filled section and the
			// flag false nothing is averaged and 0.0 is returned.
			differenziale = differenziale / numeroQMValorizzati;
		}

		return differenziale;
	}

}
