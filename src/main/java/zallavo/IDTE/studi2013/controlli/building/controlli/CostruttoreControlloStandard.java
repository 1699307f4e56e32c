/*
 * Turns one control specification row into the matching control object. The first '*'-separated
 * token of the row's first element is a type code, and an if/else chain maps it to one concrete
 * control class. Every branch passes the whole specification array and the component model
 * unchanged to that class's constructor, which does all further parsing. When no branch matches,
 * the method returns null rather than throwing, so callers must check for it.
 */
package zallavo.IDTE.studi2013.controlli.building.controlli;

import zallavo.IDTE.studi2013.beansModel.NonCoerenzaException;
import zallavo.IDTE.studi2013.controlli.ControlloCF;
import zallavo.IDTE.studi2013.controlli.ControlloCFF;
import zallavo.IDTE.studi2013.controlli.ControlloComuneRegione;
import zallavo.IDTE.studi2013.controlli.ControlloCondizionato;
import zallavo.IDTE.studi2013.controlli.ControlloCondizionatoSingoloQM;
import zallavo.IDTE.studi2013.controlli.ControlloEsistenza;
import zallavo.IDTE.studi2013.controlli.ControlloEsistenzaBlocco;
import zallavo.IDTE.studi2013.controlli.ControlloEsistenzaSingoloQM;
import zallavo.IDTE.studi2013.controlli.ControlloNQuadriMultipliQMInAND;
import zallavo.IDTE.studi2013.controlli.ControlloNQuadriMultipliQMInOR;
import zallavo.IDTE.studi2013.controlli.ControlloNonEsistenzaBlocco;
import zallavo.IDTE.studi2013.controlli.ControlloPercentuale;
import zallavo.IDTE.studi2013.controlli.ControlloPercentuale2;
import zallavo.IDTE.studi2013.controlli.ControlloPercentualeCampoSingolo;
import zallavo.IDTE.studi2013.controlli.ControlloPersonalePercentuale;
import zallavo.IDTE.studi2013.controlli.ControlloRange;
import zallavo.IDTE.studi2013.controlli.ControlloRicaviProventi;
import zallavo.IDTE.studi2013.controlli.ControlloTemplate;
import zallavo.IDTE.studi2013.controlli.ControlloTemplate2;
import zallavo.IDTE.studi2013.controlli.ControlloTemplateCampiCondizionati;
import zallavo.IDTE.studi2013.controlli.ControlloTemplateQM;
import zallavo.IDTE.studi2013.controlli.ControlloUguaglianza;
import zallavo.IDTE.studi2013.controlli.ControlloUguaglianzaInsieme;
import zallavo.IDTE.studi2013.controlli.GericoControllo;
import zallavo.IDTE.studi2013.controlli.WarningCV;
import zallavo.IDTE.studi2013.controlli.WarningIVA;
import zallavo.IDTE.studi2013.controlli.WarningMD;
import zallavo.IDTE.studi2013.controlli.WarningModificaCampoDichiaratoConRicalcolo;
import zallavo.IDTE.studi2013.controlli.WarningPopUpRiduzioniApprendisti;

import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Stateless, so one instance can serve any number of calls.
 */
public class CostruttoreControlloStandard implements CostruttoreControllo
{
	/**
	 * @see zallavo.IDTE.studi2013.controlli.building.controlli.CostruttoreControllo#costruisci(java.lang.String[], java.util.Hashtable)
	 */
	public GericoControllo costruisci(String[] spec_ctrl, Hashtable componentiModel)
	throws NonCoerenzaException
	{
		// check sulla correttezza della specifica (pre-ctrl)
		assert (spec_ctrl.length == 4) : "Numero elementi dell'array di specifica del controllo non corretto.";

		// Only the first token is read here, so "CP*A*B" selects on "CP" and the remaining tokens
		// are left for the constructors, which receive the full spec_ctrl array. The length-4
		// assertion above runs only when assertions are enabled, so a shorter array can reach this
		// line.
		StringTokenizer strTok = new StringTokenizer(spec_ctrl[0], "*");

		// If spec_ctrl[0] is empty or holds only '*' characters, nextToken throws
		// NoSuchElementException instead of the method returning null.
		String type = strTok.nextToken();

		if ((type.equalsIgnoreCase("CE")) || (type.equalsIgnoreCase("WE"))){
			// The C-prefixed and W-prefixed codes of a pair share one class, and both are matched
			// ignoring case, so "ce", "CE" and "We" all land here; any distinction between the two
			// must come from the constructor reading spec_ctrl.
			return new ControlloEsistenza(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("CEB")){
			return new ControlloEsistenzaBlocco(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("CNEB")){
			return new ControlloNonEsistenzaBlocco(spec_ctrl, componentiModel);	
		} else if (type.equalsIgnoreCase("CTQM")){
			return new ControlloTemplateQM(spec_ctrl, componentiModel);	
		} else if (type.equalsIgnoreCase("CNQMA")){
			return new ControlloNQuadriMultipliQMInAND(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("CNQMO")){
			return new ControlloNQuadriMultipliQMInOR(spec_ctrl, componentiModel);						
		} else if (type.startsWith("CEQM") || type.startsWith("WEQM")){
			// Matched by prefix and case-sensitively, unlike the exact codes. "CEQM12" lands here,
			// but "ceqm12" matches no branch and yields null. Exact "CE" never reaches this test
			// because the first branch catches it.
			return new ControlloEsistenzaSingoloQM(spec_ctrl, componentiModel);			
		}else if (type.startsWith("C2QM")){
			// Also a case-sensitive prefix test. "C2QMA" lands here, while exact "C2" does not
			// start with "C2QM" and falls through to the ControlloCondizionato branch further
			// down.
			return new ControlloCondizionatoSingoloQM(spec_ctrl, componentiModel);						
		} else if ((type.equalsIgnoreCase("CP")) || (type.equalsIgnoreCase("WP"))){
			// Codes are compared whole, so "CP2" and "CPP" skip this branch and reach their own
			// classes below rather than being taken as "CP".
			return new ControlloPercentuale(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("CP2")){
			return new ControlloPercentuale2(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("CPP")){
			return new ControlloPersonalePercentuale(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("CR")){
			return new ControlloRange(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("CRP")){
			return new ControlloRicaviProventi(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("CU")){
			return new ControlloUguaglianza(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("CUI")){
			return new ControlloUguaglianzaInsieme(spec_ctrl, componentiModel);
		} else if ((type.equalsIgnoreCase("C2")) || (type.equalsIgnoreCase("W2"))){
			// Reached for "C2" or "W2" only; codes such as "C2X" match nothing and return null.
			return new ControlloCondizionato(spec_ctrl, componentiModel);
		} else if ((type.equalsIgnoreCase("CT")) || (type.equalsIgnoreCase("WT"))){
			return new ControlloTemplate(spec_ctrl, componentiModel);
		} else if ((type.equalsIgnoreCase("CT2")) || (type.equalsIgnoreCase("WT2"))){
			return new ControlloTemplate2(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("CF")){
			return new ControlloCF(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("CFF")){
			return new ControlloCFF(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("CPCS")){
			return new ControlloPercentualeCampoSingolo(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("CCR")){
			return new ControlloComuneRegione(spec_ctrl, componentiModel);
		} else if ((type.equalsIgnoreCase("CTCC")) || (type.equalsIgnoreCase("WTCC"))){
			return new ControlloTemplateCampiCondizionati(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("WCV")){
			return new WarningCV(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("WIVA")){
			return new WarningIVA(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("WMD")) {  
			return new WarningMD(spec_ctrl, componentiModel);
		} else if (type.equalsIgnoreCase("WRID")) {  
			return new WarningPopUpRiduzioniApprendisti(spec_ctrl, componentiModel);
		}else if (type.equalsIgnoreCase("WRICALC")) {  
			return new  WarningModificaCampoDichiaratoConRicalcolo(spec_ctrl, componentiModel);
		} else{
			// Also reached for any code that matches no branch. NonCoerenzaException is never
			// thrown in this method itself; it can only propagate from the control constructors
			// called above.
			return null;
		}
	}
}
