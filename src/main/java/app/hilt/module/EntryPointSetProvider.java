package app.hilt.module;

import java.util.Set;

import androidx.lifecycle.ViewModelProvider;

/** Provides view model factories. */
public interface EntryPointSetProvider {

  /** Returns the view model factories. */
  Set<ViewModelProvider.Factory> getEntryPoints();
}
