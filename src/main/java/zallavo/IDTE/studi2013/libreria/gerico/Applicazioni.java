/*
 * Names the program's applications, each with a lowercase name, and maps an XML NomeType value
 * onto the constant of the same name.
 */
package zallavo.IDTE.studi2013.libreria.gerico;

import zallavo.IDTE.studi2013.libreria.xml.controlli.NomeType;

public enum Applicazioni {
	GERICO("gerico"),
	GERICOINVISIBILE("gericoinvisibile"),
	GERICOW("gericow"),
	TELEMATICOGERICO("telematicogerico"),
	PARAMETRI("parametri");

	private String nome;

	private Applicazioni(String nomeApplicazione) {
		this.nome = nomeApplicazione;
	}
	
	public String getNome() {
		return this.nome;
	}
	
	/**
	 * Maps each NomeType case by hand; a NomeType value not listed here throws
	 * IllegalArgumentException, and a null argument fails in the switch itself.
	 */
	public static Applicazioni impostaNome(NomeType nt) throws IllegalArgumentException{
		switch(nt) {
		case GERICO: return GERICO;
		case GERICOINVISIBILE: return GERICOINVISIBILE;
		case GERICOW: return GERICOW;
		case TELEMATICOGERICO: return TELEMATICOGERICO;
		case PARAMETRI: return PARAMETRI;
		default: throw new IllegalArgumentException();
		}
	}
}
