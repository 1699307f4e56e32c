/*
 * Checks that each XML control enum maps onto the library enum with the same name. It also checks
 * the weight given to each gravity.
 */
package zallavo.IDTE.studi2013.libreria.gerico;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import zallavo.IDTE.studi2013.libreria.xml.controlli.GravitaType;
import zallavo.IDTE.studi2013.libreria.xml.controlli.NomeType;
import zallavo.IDTE.studi2013.libreria.xml.controlli.TipologiaType;

public class ModelloControlliTest {

	@Test
	public void ogniValoreDelModelloMappatoSulloStessoNome() {
		// Each loop covers every constant, so a constant with no counterpart fails the test.
		for (TipologiaType tt : TipologiaType.values()) {
			assertEquals(tt.name(), TipologieControlli.impostaTipologia(tt).name());
		}
		for (GravitaType gt : GravitaType.values()) {
			assertEquals(gt.name(), TipologieGravita.impostaGravita(gt).name());
		}
		for (NomeType nt : NomeType.values()) {
			Applicazioni applicazione = Applicazioni.impostaNome(nt);
			assertEquals(nt.name(), applicazione.name());
			// The name is the constant in lowercase, for example GERICOW gives "gericow".
			assertEquals(nt.name().toLowerCase(), applicazione.getNome());
		}
	}

	@Test
	public void pesiDelleGravita() {
		// The array is indexed by ordinal, so the expected values follow the declaration order of
		// GravitaType, with ASSENTE at 0 and SCARTO at 16.
		int[] pesi = new int[GravitaType.values().length];
		for (GravitaType gt : GravitaType.values()) {
			pesi[gt.ordinal()] = TipologieGravita.impostaGravita(gt).gravita();
		}
		assertArrayEquals(new int[] { 0, 4, 8, 14, 16 }, pesi);
	}
}
