/*
 * Process-wide holder for the account service, reached through getInstance, which returns the
 * single instance created when the nested Inner class loads. Until setAccountService supplies an
 * implementation, getAccountService installs and returns an EmptyAccountService. Setting null
 * makes the next get install a fresh empty one.
 */
package com.meizu.wear.common;

import com.meizu.wear.common.emptyservice.EmptyAccountService;
import com.meizu.wear.common.service.IAccountService;

public class ServiceFactory {
    public IAccountService accountService;

    public static class Inner {
        public static ServiceFactory instance = new ServiceFactory();

        private Inner() {
        }

        public static ServiceFactory getInstance() {
            return Inner.instance;
        }
    }

    private ServiceFactory() {
    }

    public static ServiceFactory getInstance() {
        return Inner.getInstance();
    }

    public IAccountService getAccountService() {
        if (accountService == null) {
            accountService = new EmptyAccountService();
        }
        return accountService;
    }

    public void setAccountService(IAccountService accountService) {
        this.accountService = accountService;
    }
}
