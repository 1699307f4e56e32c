package zallavo.IDTE.studi2013.filtri;

import zallavo.IDTE.studi2013.libreria.common.ApplicationContext;
import zallavo.IDTE.studi2013.libreria.gerico.filtri.CaricamentoFiltriException;
import zallavo.IDTE.studi2013.libreria.gerico.filtri.Filtro;
import zallavo.IDTE.studi2013.libreria.gerico.filtri.TipologieFiltri;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * Classe per la gestione dei filtri.
 * Carica le liste di informazioni sui filtri e
 * richiama tutti i filtri per una certa tipologia.
 */
public class ManagerFiltri {
	
	
	/**
	 * Informazioni del filtro: tipologia e nome della classe.
	 */
	public static class FiltroInfo {
		
		/**
		 * Both fields are set only by the constructor and have no setters, so an instance does not
		 * change after it is built.
		 */
		private TipologieFiltri tipologiaFiltro = null;
		private String className = null;
		
		public FiltroInfo(TipologieFiltri parTipologiaFiltro,
				String parClassName) {
			tipologiaFiltro = parTipologiaFiltro;
			className = parClassName;
		}
		
		public TipologieFiltri getTipologia() {
			return tipologiaFiltro;
		}
		
		public String getClassName() {
			return className;
		}
	}
	
	/**
	 * Metodo di utility.
	 * 
	 * Istanzia un oggetto di tipo {@link Filtro} tramite il costruttore senza argomenti
	 * della classe indicata.
	 * 
	 * @param className nome della classe di tipo Filtro
	 * @return istanza di filtro del cui nome classe &egrave; stata specificata
	 * @throws CaricamentoFiltriException se la classe non &egrave; istanziabile
	 */
	@SuppressWarnings("unchecked")
	public Filtro creaIstanzaFiltro(String className) throws CaricamentoFiltriException {
		// Only a public no-argument constructor is found here. A filter class with only
		// parameterised or non-public constructors fails with CaricamentoFiltriException.
		Class classForName = null;
		Constructor costruttore = null;
		Object istanza = null;
		try {
			// The class is loaded by name at run time. A renamed or moved filter class compiles
			// fine and only fails here, at load time.
			classForName = Class.forName(className);
			//recupero il costruttore della classe passata
			costruttore = classForName.getConstructor();
		} catch (ClassNotFoundException e) {
			throw new CaricamentoFiltriException(e);
		} catch (SecurityException e) {
			throw new CaricamentoFiltriException(e);
		} catch (NoSuchMethodException e) {
			throw new CaricamentoFiltriException(e);
		}
		//istanzio la classe filtro
		try {
			// An exception thrown inside the filter's constructor arrives wrapped in
			// InvocationTargetException and is wrapped again in CaricamentoFiltriException.
			istanza = costruttore.newInstance();
		} catch (IllegalArgumentException e) {
			throw new CaricamentoFiltriException(e);
		} catch (InstantiationException e) {
			throw new CaricamentoFiltriException(e);
		} catch (IllegalAccessException e) {
			throw new CaricamentoFiltriException(e);
		} catch (InvocationTargetException e) {
			throw new CaricamentoFiltriException(e);
		}
		//se la classe passata come parametro non implementa l'interfaccia Filtro 
		if (!(istanza instanceof Filtro)) {
			// The check runs after construction, so any side effects of a non-Filtro class's
			// constructor have already happened. The result is an unchecked
			// IllegalArgumentException, not CaricamentoFiltriException, so callers that catch only
			// the latter will not stop it.
			throw new IllegalArgumentException("La classe indicata non e' di tipo Filtro: " + className);
		}
		//instanza corretta del filtro
		return (Filtro) istanza;
	}
	
	/**
	 * @param tipologiaFiltro tipo di filtri da eseguire
	 * @param params parametri da passare ai filtri
	 * @throws Exception L'eccezione propagata da uno qualsiasi dei filtri eseguiti
	 */
	public void filtra(TipologieFiltri tipologiaFiltro, Object ... params) throws Exception {
		// The filters for the type come from the shared application context, so this class depends
		// on them having been registered there earlier.
		List <Filtro> listaFiltri = ApplicationContext.getListaFiltri(tipologiaFiltro);
		// If no list is registered for the type, nothing runs and no error is raised.
		if (listaFiltri != null) {
			// Filters run in list order and all receive the same params array. Changes one filter
			// makes to the elements are seen by the ones after it. The first exception stops the
			// loop, and the remaining filters do not run.
			for (Filtro filtro : listaFiltri) {
				filtro.filtra(params);
			}
		}
	}

	/**
	 * This builds a new list on every call, so callers may change it freely. Insertion order is
	 * kept, so if filters are later created and run in list order, the order below is their run
	 * order.
	 */
	public List <FiltroInfo> caricaFiltriCrisiCalcolo() {
		List <FiltroInfo> listaFiltriInfo = new ArrayList<FiltroInfo>();
	    FiltroInfo filtroInfo;
	    // Aggiunge il filtro per l'attivazione dei correttivi crisi nel calcolo motore
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_CALCOLO_ATTIVAZIONE_CORRETTIVI_CRISI,
				"zallavo.IDTE.studi2013.motore.crisi.filtri.calcolo." +
		"FiltroCalcoloAttivazioneCorrettiviCrisi");
		// Each entry pairs a filter type with a fully qualified class name. The class is only
		// resolved later by reflection, so a wrong name is not caught at compile time.
		listaFiltriInfo.add(filtroInfo);
		// Aggiunge il filtro per l'imposta ricavi anticrisi in ricalcolo nel calcolo motore
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_CALCOLO_IMPOSTA_RICAVI_ANTICRISI_RICALCOLO,
		"zallavo.IDTE.studi2013.motore.crisi.filtri.calcolo." +
			"FiltroCalcoloImpostaRicaviAntiCrisiRicalcolo");
		listaFiltriInfo.add(filtroInfo);
		// Aggiunge il filtro per la reimposta dei ricavi dichiarati in ricalcolo
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_CALCOLO_REIMPOSTA_RICAVI_DICHIARATI_IN_RICALCOLO,
		"zallavo.IDTE.studi2013.motore.crisi.filtri.calcolo." +
			"FiltroCalcoloReimpostaRicaviDichiaratiInRicalcolo");
		// This entry sits after the anticrisis recalculation entry. Keep the two in this relative
		// order if filters are run in list order.
		listaFiltriInfo.add(filtroInfo);
		//Aggiunge il filtro per aggiungere le coppie codici campo dei ricavi dichiarati e ricalcolati
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_CRISI_AGGIUNGI_COPPIE_CODICI_RICAVO_DICHIARATO_RICALCOLATO,
		"zallavo.IDTE.studi2013.motore.crisi.filtri.codicicampo." +
			"FiltroCrisiAggiungiCoppieCodiciRicavoDichiaratoRicalcolato");
		listaFiltriInfo.add(filtroInfo);
		//Aggiunge il filtro per i codici dei campi ricavi della crisi
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_CRISI_PER_CODICI_CAMPO_RICAVI,
		"zallavo.IDTE.studi2013.motore.crisi.filtri.codicicampo." +
			"FiltroCrisiPerCodiciCampoRicavi");
		listaFiltriInfo.add(filtroInfo);
		//Filtro per il calcolo della crisi con durata delle scorte (DU scorte NE)
		//che valorizza le proprieta' del calcolatore
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_CALCOLO_CRISI_DU_SCORTE_NE_VALORIZZA_PROPRIETA,
		"zallavo.IDTE.studi2013.motore.crisi.filtri.indicine." +
			"FiltroDuScorteNEAggiungiCrisiValorizzaProprieta");
		// The class lives under the "indicine" package, unlike the other calculation filters
		// above.
		listaFiltriInfo.add(filtroInfo);
		return listaFiltriInfo;
	}
	
	/**
	 * @return lista di informazioni sui filtri
	 */
	public List <FiltroInfo> caricaFiltriCrisiInterattivo() {
		// The interactive crisis filters come from the IDPC packages, not IDTE. Those classes must
		// be on the classpath when the names are resolved.
		List <FiltroInfo> listaFiltriInfo = new ArrayList<FiltroInfo>();
	
	    FiltroInfo filtroInfo;
	    // Aggiunge i controlli crisi all'esito visuale
	   	filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_ESITO_VISUALE,
	   	"zallavo.IDPC.studi2013.crisi.filtri.esitovisuale." +
	   		"FiltroEsitoCtrlAggiungiCrisi");
	   	listaFiltriInfo.add(filtroInfo);
	    
	    //  Aggiunge la crisi in ricalcolo
	    filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_ESITO_VISUALE_AGGIUNGI_CRISI_RICALCOLO,
	    "zallavo.IDPC.studi2013.crisi.filtri.esitovisuale." +
	    	"FiltroEsitoCtrlAggiungiCrisiRicalcolo");
	    listaFiltriInfo.add(filtroInfo);
	    
	    //  Filtro per il pannello dell'attestazione del non adeguamento
	    filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_ESITO_VISUALE_AGGIUNGI_CRISI_PANNELLO_ATTESTAZIONE_NON_ADEGUAMENTO,
	    "zallavo.IDPC.studi2013.crisi.filtri.esitovisuale." +
	    	"FiltroEsitoCtrlAggiungiCrisiPannelloAttestazioneNonAdeguamento");
	    listaFiltriInfo.add(filtroInfo);
	    //  Filtro per la crisi rispetto al territorio corrente
	    filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_IS_TERR_CORR3,
	    "zallavo.IDPC.studi2013.crisi.filtri.esitovisuale." +
	    "FiltroIsTerrCorr3Crisi");
	    // The class name does not follow the "FiltroEsitoCtrl" pattern of the other entries in
	    // this package.
	    listaFiltriInfo.add(filtroInfo);
	    //	Filtro di stampa dell'applicazione della crisi
	    filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_STAMPA_APPLICAZIONE_CRISI,
	    "zallavo.IDPC.studi2013.crisi.filtri.stampa." +
	    	"FiltroCrisiPerStampaApplicazioneCrisi");
	    listaFiltriInfo.add(filtroInfo);
	    //	Filtro di stampa dei risultati della crisi
	    filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_STAMPA_RISULTATI_CRISI,
	    "zallavo.IDPC.studi2013.crisi.filtri.stampa." +
	    	"FiltroCrisiPerStampaRisultatiCrisi");
	    listaFiltriInfo.add(filtroInfo);
	    //	Filtro di stampa della territorialita' della crisi
	    filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_STAMPA_TERRITORIALITA_CRISI,
	    "zallavo.IDPC.studi2013.crisi.filtri.stampa." +
	    	"FiltroCrisiPerStampaTerritorialitaCrisi");
	    listaFiltriInfo.add(filtroInfo);
	    
	    //	Filtro di stampa della congruita' per effetto della crisi
	    filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_STAMPA_CONGRUO_PER_EFFETTO_CRISI,
	    "zallavo.IDPC.studi2013.crisi.filtri.stampa." +
	    	"FiltroCrisiPerStampaCongruoEffettoCrisi");
	    listaFiltriInfo.add(filtroInfo);
		return listaFiltriInfo;
	}

	/**
	 * @return lista di informazioni sui filtri
	 */
	public List <FiltroInfo> caricaFiltriTelematico() {
		// This returns a single-entry list. It still returns a list so callers can treat every
		// loader the same way.
		List <FiltroInfo> listaFiltriInfo = new ArrayList<FiltroInfo>();
	
	    FiltroInfo filtroInfo;
	    // Filtro per l'eliminazione dei controlli WCV UG40U UG69U UK23U
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_CONTROLLI_ELIMINA_WCV_UG40U_UG69U_UK23U,
			"zallavo.IDTE.studi2013.telematico.filtri." +"FiltroEliminaWCV_UG40U_UG69U_UK23U");
		listaFiltriInfo.add(filtroInfo);
	    
		return listaFiltriInfo;
	}


	/**
	 * @return lista di informazioni sui filtri
	 */
	public List <FiltroInfo> caricaFiltriModificaElencoNormalitaEliminaVbsNE() {
		List <FiltroInfo> listaFiltriInfo = new ArrayList<FiltroInfo>();
	
	    FiltroInfo filtroInfo;
	    // Filtro per la modifica dell'elenco degli indicatori di normalità eliminando VBS NE
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_CALCOLO_ELENCO_INE_ELIMINA_VBS_NE,
			"zallavo.IDSV.studi2013.test5000.filtri." +"FiltroModificaElencoIndicatoriNormalitaEliminaVbsNE");
		// The class is in an IDSV package, so it must be loadable wherever this list is used.
		listaFiltriInfo.add(filtroInfo);
	    
		return listaFiltriInfo;
	}	
    	
    
	/**
	 * @return lista di informazioni sui filtri di correzione con aggiunta rimanenze finali
	 */
	public List <FiltroInfo> caricaFiltriInterattivo() {
		// The four entries correct the check outcome for consistency, normality, the recalculation
		// panel and the recalculation refresh. Each uses its own filter type, so each is looked up
		// separately.
		List <FiltroInfo> listaFiltriInfo = new ArrayList<FiltroInfo>();

		FiltroInfo filtroInfo;
		
	
		//Filtri per la correzione dell'esito controlli nei pannelli e nel ricalcolo
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_ESITO_VISUALE_AGGIUNGI_RIMANENZE_FINALI_DURATA_DELLE_SCORTE_COERENZA,
				"zallavo.IDPC.studi2013.filtri.esitovisuale." +
		"FiltroEsitoCtrlCorreggiPannelloCoerenza");
		listaFiltriInfo.add(filtroInfo);
		
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_ESITO_VISUALE_AGGIUNGI_RIMANENZE_FINALI_DURATA_DELLE_SCORTE_NORMALITA,
				"zallavo.IDPC.studi2013.filtri.esitovisuale." +
		"FiltroEsitoCtrlCorreggiPannelloNormalita");
		listaFiltriInfo.add(filtroInfo);
		
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_ESITO_VISUALE_AGGIUNGI_RIMANENZE_FINALI_DURATA_DELLE_SCORTE_PANNELLO_RICALCOLO,
				"zallavo.IDPC.studi2013.filtri.esitovisuale." +
		"FiltroEsitoCtrlCorreggiPannelloRicalcolo");
		listaFiltriInfo.add(filtroInfo);
		
		filtroInfo = new FiltroInfo(TipologieFiltri.FILTRO_ESITO_VISUALE_AGGIUNGI_RIMANENZE_FINALI_DURATA_DELLE_SCORTE_REFRESH_RICALCOLO,
				"zallavo.IDPC.studi2013.filtri.esitovisuale." +
		"FiltroEsitoCtrlCorreggiRefreshRicalcolo");
		listaFiltriInfo.add(filtroInfo);
				
		
		return listaFiltriInfo;
	}


}
