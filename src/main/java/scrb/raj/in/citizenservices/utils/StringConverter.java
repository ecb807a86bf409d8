/*
 * Lets a Retrofit client exchange plain strings: a reply body is read whole into a UTF-8 String,
 * and any outgoing object is sent as its text.
 */
package scrb.raj.in.citizenservices.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

/**
 * A Retrofit converter for plain text: the body comes back as a String, a String goes out as
 * text/plain.
 */
public class StringConverter implements Converter {

    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // Try-with-resources closes the body stream even when reading fails.
        try (InputStream in = body.in()) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                text.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever the reply declares. The type argument is ignored, so every
            // method using this converter gets a String back.
            return text.toString("UTF-8");
        } catch (IOException e) {
            // A read failure becomes a ConversionException, so Retrofit reports it as a conversion
            // error.
            throw new ConversionException(e);
        }
    }

    @Override
    public TypedOutput toBody(Object object) {
        // String.valueOf turns a null object into the text "null".
        return new TypedString(String.valueOf(object));
    }
}
