/*
 * Builds a JSON type adapter for a collection type when kind is 0, and for a map type when kind
 * has any other value. It returns null when the requested raw type isn't a Collection or Map
 * respectively. Element, key and value adapters are looked up from the mapper and wrapped with
 * their declared types. They are then combined with an instance constructor obtained from the
 * ConstructorFactory for the requested token.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

public final class CollectionAndMapAdapterFactory implements TypeAdapterFactory {
  public final ConstructorFactory constructorFactory;
  public final int kind;

  public CollectionAndMapAdapterFactory(ConstructorFactory constructorFactory, int i) {
    this.kind = i;
    this.constructorFactory = constructorFactory;
  }

  @Override
  public final TypeAdapter create(JsonMapper mapper, TypeToken typeToken) {
    switch (kind) {
      case 0: {
        Type type = typeToken.type;
        Class rawType = typeToken.rawType;
        if (!Collection.class.isAssignableFrom(rawType)) {
          return null;
        }
        Type valueType = BigIntUtil.getSupertype(type, rawType, Collection.class);
        // A raw Collection with no type argument falls back to Object elements; for List<String>,
        // the element type is String.
        Type elementType = valueType instanceof ParameterizedType ?
            ((ParameterizedType) valueType).getActualTypeArguments()[0] : Object.class;
        return new FactoryTypeAdapter(new WrappedTypeAdapter(mapper, mapper.getAdapter(new TypeToken(elementType)), elementType), constructorFactory.get(typeToken, false));
      }

      default: {
        Type elType = typeToken.type;
        Class type = typeToken.rawType;
        if (!Map.class.isAssignableFrom(type)) {
          return null;
        }

        Type[] elementTypes;
        // Properties always uses String keys and values, whatever type arguments are declared.
        if (Properties.class.isAssignableFrom(type)) {
          elementTypes = new Type[]{String.class, String.class};
        } else {
          Type mapType = BigIntUtil.getSupertype(elType, type, Map.class);
          if (mapType instanceof ParameterizedType) {
            elementTypes = ((ParameterizedType) mapType).getActualTypeArguments();
          } else {
            // A raw Map with no type arguments is treated as Map<Object, Object>.
            elementTypes = new Type[]{Object.class, Object.class};
          }
        }

        Type keyType = elementTypes[0];
        Type valueType = elementTypes[1];
        // Boolean keys, primitive or boxed, use the dedicated BOOLEAN_KEY adapter instead of the
        // mapper's general Boolean adapter.
        TypeAdapter keyAdapter = (keyType == Boolean.TYPE || keyType == Boolean.class) ? BuiltinAdapters.BOOLEAN_KEY : mapper.getAdapter(new TypeToken(keyType));
        WrappedTypeAdapter keyFactoryAdapter = new WrappedTypeAdapter(mapper, keyAdapter, keyType);

        TypeAdapter valueAdapter = mapper.getAdapter(new TypeToken(valueType));
        WrappedTypeAdapter valueFactoryAdapter = new WrappedTypeAdapter(mapper, valueAdapter, valueType);

        // Combines the key and value wrappers with the constructor for the concrete map type.
        return new WrappedTypeAdapter(this, keyFactoryAdapter, valueFactoryAdapter, constructorFactory.get(typeToken, false));
      }
    }
  }
}
