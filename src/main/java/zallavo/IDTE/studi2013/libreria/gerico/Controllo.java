package zallavo.IDTE.studi2013.libreria.gerico;

import java.util.List;

/**
 * Controllo eseguito su una dichiarazione: codice d'errore, campi controllati
 * ed errati, tipologia, gravit&agrave;, tipo di record e quadro di riferimento.
 */
public interface Controllo {

	/**
	 * Implementations supply the outcome of one check; the enums below map its type and severity
	 * from the XML model.
	 */
	public String getCodiceErrore();

	public List<String> getCampiControllati();

	public List<String[]> getCampiErrati();

	public TipologieControlli getTipologiaControllo();

	public TipologieGravita getGravitaErrore();

	public TipologieRecord getTipoRecord();

	public String getNomeQuadro();

}
