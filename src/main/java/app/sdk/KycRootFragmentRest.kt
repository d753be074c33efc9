package app.sdk

/*
 * KycRootFragment's lines kept out of the build (this file is on build-excluded.txt): the document
 * capture, crop and upload wiring, mode 1's edit-number collector (its MobileNumberEdited, defined nowhere:
 * the number step's answer already opens the code step) and the destinations whose step
 * screens don't build yet (other versions' AnswerViewModel members, screens defined nowhere, and
 * JarRegulatoryInfoFragment, whose view model is defined nowhere and which no coordinator's cancel() is asked for).
 * They move back into KycRootFragment as those screens build.
 */

// KycRootFragment: launchers, crop view model, upload collectors, mode 1's edit collector, document types
    /**
     * Shared with the activity. The crop request and its result travel through this model.
     */
    private val kycViewModel: FlowHolderViewModel by activityViewModels()


        // Emitted with a fixed id so the result can be matched in the stateFlow collector below.
        collectInLifecycle(documentUploadCoordinator.pendingActionFlow) { uri ->
            kycViewModel.mutableErrorFlow.tryEmit(
                CropImageRequest(
                    id = "KycRootFragment.CropProfilePicture",
                    uri = uri,
                    isCircular = false,
                    message = getString(R.string.kyc_document_upload_crop_image_message)
                )
            )
        }

        collectInLifecycle(kycViewModel.stateFlow) { state ->
            if (state.request.id != "KycRootFragment.CropProfilePicture") {
                return@collectInLifecycle // Skip if not the KYC crop request
            }

            // Only a URI equal to the stored camera URI counts as a photo. Any other source,
            // including the document picker, is treated as gallery.
            val method = if (documentUploadCoordinator.tempPhotoUri == state.uri) {
                DocumentUploadSource.TAKE_PHOTO
            } else {
                DocumentUploadSource.GALLERY
            }
            documentUploadCoordinator.selectedDocType.tryEmit(
                DocRequest(
                    type = checkNotNull(documentUploadCoordinator.userDocType),
                    method = method,
                    uri = state.uri
                )
            )
        }



                    val editMobileNumberFlow = kycCoordinator.sessionManager.sessionState()
                        .kycEditMobileNumberFlow()
                        .drop(count = 1)
                        .filterNotNull()
                    kycCoordinator.viewModelScope.launch {
                        editMobileNumberFlow.collect { kycCoordinator.onEditMobileNumberResult(it) }
                    }


            // This runs after the mode branch in every mode, in the upload coordinator's own
            // scope.
            documentUploadCoordinator.viewModelScope.launch {
                documentUploadCoordinator.documentTypes.load()
            }

// KycRootFragment.navigateToDestination: branches of the destinations kept out
            is Destination.Options -> {
                val fragment = OptionsFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("present_as_modal", destination.presentAsModal)
                    }
                }
                presentFragment(
                    destination = destination,
                    fragment = fragment,
                    addToBackStack = false,
                    transitionType = if (destination.presentAsModal) {
                        TransitionType.Modal
                    } else {
                        TransitionType.Default
                    }
                )
            }
            Destination.TaxResidency -> {
                presentFragment(
                    destination = destination,
                    fragment = TaxResidencyFragment(),
                    addToBackStack = false
                )
            }

            Destination.TaxResidencyDetail -> {
                presentFragment(
                    destination = destination,
                    fragment = TaxResidencyDetailFragment(),
                    addToBackStack = false
                )
            }

            Destination.JarRegulatoryInfo -> {
                presentFragment(
                    destination = destination,
                    fragment = JarRegulatoryInfoFragment(),
                    addToBackStack = false,
                    transitionType = TransitionType.Modal
                )
            }
