/*
 * Loads the icon items once, when the view model is created, on a background dispatcher, and
 * publishes them through LiveData for the fragment to observe.
 */
package com.solveno.multitimer.ui.setting.icon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.store.LocalDataStore

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class IconViewModel @Inject constructor(
    private val dataSource: LocalDataStore,
) : ViewModel() {

    private val mutableItems = MutableLiveData<List<IconItem>>()
    val items: LiveData<List<IconItem>> = mutableItems

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Uses postValue rather than setValue because this runs off the main thread.
            mutableItems.postValue(dataSource.getIconItems().toList())
        }
    }
}
