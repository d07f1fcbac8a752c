package oracle.retail.stores.storeservices.entities.common;

import java.util.Locale;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * Stores a locale in a locale column (LCL) as its toString form, e.g. en or en_US, and reads it
 * back.
 */
@Converter
public class LocaleConverter implements AttributeConverter<Locale, String>
{
    @Override
    public String convertToDatabaseColumn(Locale locale)
    {
        return locale == null ? null : locale.toString();
    }

    @Override
    public Locale convertToEntityAttribute(String code)
    {
        if (code == null)
        {
            return null;
        }
        String[] parts = code.split("_");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
