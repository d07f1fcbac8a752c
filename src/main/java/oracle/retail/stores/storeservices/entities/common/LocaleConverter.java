package oracle.retail.stores.storeservices.entities.common;

import java.util.Locale;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

import org.apache.commons.lang3.LocaleUtils;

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
        return LocaleUtils.toLocale(code);
    }
}
