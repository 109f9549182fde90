/*
 * Holds a process-wide ViewModelStore. The private constructor and the holder's eagerly created
 * field make getInstance return the same store, so every user of it shares one set of view models.
 */
package com.meizu.wear.watch.watchface.viewmodel;

import androidx.lifecycle.ViewModelStore;

public class SingletonViewModelStore extends ViewModelStore {

    private SingletonViewModelStore() {

    }

    public static ViewModelStore getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static final SingletonViewModelStore instance = new SingletonViewModelStore();

        private SingletonHolder() {
        }

        public static SingletonViewModelStore getInstance() {
            return instance;
        }
    }

}
