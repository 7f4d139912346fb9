/*
 * Root of the graph; combines AndroidModule and ApplicationModule bindings.
 */
package de.solnerix.preise.infrastructure;

import dagger.Module;

@Module(
    includes = { AndroidModule.class, ApplicationModule.class }
)
public class RootModule {

}
