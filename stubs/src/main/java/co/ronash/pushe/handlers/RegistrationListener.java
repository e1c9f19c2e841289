// Stand-in for the Pushe push SDK (co.ronash.pushe 1.3.4; not served here): listener for the server's answer to a registration.
package co.ronash.pushe.handlers;

import co.ronash.pushe.message.RegistrationResult;

public interface RegistrationListener {
    void handleRegistrationResult(RegistrationResult registrationResult);
}
