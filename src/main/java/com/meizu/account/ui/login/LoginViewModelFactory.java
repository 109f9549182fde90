/*
 * Lets ViewModelProvider create a LoginViewModel with the application and the repository returned
 * by LoginRepository.getInstance.
 */
package com.meizu.account.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.meizu.account.data.LoginDataSource;
import com.meizu.account.repository.LoginRepository;

/**
 * Builds the LoginViewModel on the shared LoginRepository.
 */
public class LoginViewModelFactory implements ViewModelProvider.Factory {

    private final Application application;

    public LoginViewModelFactory(Application application) {
        this.application = application;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a supertype such as ViewModel itself, which then gets a
        // LoginViewModel.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            // A new LoginDataSource is built on each create call and passed to getInstance.
            return (T) new LoginViewModel(LoginRepository.getInstance(new LoginDataSource()), application);
        }
        throw new IllegalArgumentException("Unknown ViewModel class " + modelClass.getName());
    }
}
