package android.databinding;

/**
 * The mapper DataBindingUtil uses: this app's layouts plus those of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Registers the app module's own mapper; without it the app's layouts get no binding.
        addMapper(new com.renleno.dpplus.DataBinderMapperImpl());
    }
}
