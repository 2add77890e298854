package app.hilt.module;

import java.util.Set;

import t.p.e0;

/** Provides view model factories. */
public interface EntryPointSetProvider {

  /** Returns the view model factories. */
  Set<e0.b_2> getEntryPoints();
}
