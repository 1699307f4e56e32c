/*
 * Checks that code 1 gives IMPRESA and code 2 gives AUTONOMO, and that any other code throws
 * IllegalArgumentException.
 */
package zallavo.IDTE.studi2013.libreria.gerico;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TipologiaRedditoTest {

	@Test
	public void codiciMappatiSuImpresaEAutonomo() {
		assertEquals(TipologiaReddito.IMPRESA, TipologiaReddito.impostaTipologia(1));
		assertEquals(TipologiaReddito.AUTONOMO, TipologiaReddito.impostaTipologia(2));
	}

	@Test(expected = IllegalArgumentException.class)
	public void altroCodiceLancia() {
		// 3 is the first code after the two mapped ones.
		TipologiaReddito.impostaTipologia(3);
	}
}
