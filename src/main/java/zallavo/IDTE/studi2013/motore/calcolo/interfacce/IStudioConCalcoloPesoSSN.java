/*
 * Contract through which an implementer hands out its ICalcoloSSN calculation module.
 */
package zallavo.IDTE.studi2013.motore.calcolo.interfacce;

import zallavo.IDTE.studi2013.motore.calcolo.peso.pesossn.ICalcoloSSN;

public interface IStudioConCalcoloPesoSSN {

	public ICalcoloSSN getModuloCalcoloPesoSSN();
}
