/*
 * Tests CodiciStudioService lookups. Study codes are matched regardless of case, a study counts as
 * evolved only in the year of its list, and membership in each list is checked both ways.
 * isNoNormalita is expected to give false for both income types.
 */
package zallavo.IDTE.studi2013.libreria.gerico;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import zallavo.IDTE.studi2013.libreria.gerico.CodiciStudio.CodiciStudioService;

public class CodiciStudioTest {

	@Test
	public void studioEvolutoNelSoloAnnoDellaSuaLista() {
		// The lowercase codes must match like the uppercase ones.
		assertTrue(CodiciStudioService.isStudioEvolutoAnno("ud39u", 2011));
		assertTrue(CodiciStudioService.isStudioEvolutoAnno("vg68u", 2012));
		assertTrue(CodiciStudioService.isStudioEvolutoAnno("VK10U", 2013));
		// VG68U is evolved in 2012 only; 2013 and the unlisted year 2014 both give false rather
		// than an exception.
		assertFalse(CodiciStudioService.isStudioEvolutoAnno("VG68U", 2013));
		assertFalse(CodiciStudioService.isStudioEvolutoAnno("VG68U", 2014));
	}

	@Test
	public void elenchiDegliStudi() {
		assertTrue(CodiciStudioService.hasDoppioQuadroContabile("UG41U"));
		assertFalse(CodiciStudioService.hasDoppioQuadroContabile("VK01U"));
		assertTrue(CodiciStudioService.isLavoroAutonomo("VK01U"));
		assertFalse(CodiciStudioService.isLavoroAutonomo("UG41U"));
		assertTrue(CodiciStudioService.isStudioFattoreCorrettivo2010("vk23u"));
		assertFalse(CodiciStudioService.isStudioFattoreCorrettivo2010("VK01U"));
	}

	@Test
	public void nessunoStudioSenzaNormalitaConGliElenchiVuoti() {
		// The same study is checked with both income codes, so neither branch may report it.
		assertFalse(CodiciStudioService.isNoNormalita("VG68U", TipologiaReddito.IMPRESA.getTipoReddito()));
		assertFalse(CodiciStudioService.isNoNormalita("VG68U", TipologiaReddito.AUTONOMO.getTipoReddito()));
	}
}
