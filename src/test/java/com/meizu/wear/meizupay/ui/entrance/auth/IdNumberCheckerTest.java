/*
 * Checks which ID numbers the entrance-card authentication accepts, by building an IdNumberChecker
 * from a string and reading isValid and the normalized idNumber field.
 */
package com.meizu.wear.meizupay.ui.entrance.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The ID number that entrance-card authentication accepts: check code, old 15-digit form, birth date. */
public class IdNumberCheckerTest {
    @Test
    public void acceptsOnlyNumbersWithTheRightCheckCodeAndBirthDate() {
        // The number the authentication helper types is the accepted one; each rejected number
        // differs from it in its last character, its birth-date digits or its length.
        assertTrue(new IdNumberChecker("11010519491231002X").isValid());
        assertFalse(new IdNumberChecker("110105194912310021").isValid());
        assertFalse(new IdNumberChecker("110105199902300015").isValid());
        assertFalse(new IdNumberChecker("110105180001010010").isValid());
        assertFalse(new IdNumberChecker("1101051949").isValid());
    }

    @Test
    public void fifteenDigitNumberIsReadAsNineteenHundreds() {
        // The 15-digit form gets "19" inserted after its six-digit prefix and a check code
        // appended, so it becomes the 18-digit number accepted above.
        IdNumberChecker checker = new IdNumberChecker("110105491231002");
        assertEquals("11010519491231002X", checker.idNumber);
        assertTrue(checker.isValid());
    }

    @Test
    public void checkCodeXMayBeTypedInLowerCase() {
        assertTrue(new IdNumberChecker("11010519491231002x").isValid());
    }
}
